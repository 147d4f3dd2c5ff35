package com.mellavik.intermodal.tools;

/**
 * The promoter (distribution channel) this build belongs to; "0" is the platform itself.
 */
public class PromoteTools {

    private static PromoteTools instance;
    /**
     * Fixed in the build; nothing here changes it.
     */
    private final String promoteId = "0";

    public static PromoteTools getInstance() {
        if (instance == null) {
            instance = new PromoteTools();
        }
        return instance;
    }

    public String getPromoteId() {
        return promoteId;
    }
}
