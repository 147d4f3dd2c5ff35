/*
 * Hosts a customer-service web page in a JavaScript-enabled WebView and exposes a bridge named
 * "xgsdk". Page scripts use the bridge to open the binding, verification and address screens,
 * reload the page, or start a QQ chat. lazyLoad shows a loading dialog that the chrome client
 * dismisses at full progress. Payment-scheme links are handed to outside apps. File-chooser
 * requests are kept in public static callbacks while the pickers are started from the activity
 * with request codes 100 and 101. Back walks the web history first, then needs a second press
 * within 2 seconds, which kills the process.
 */
package com.mellavik.intermodal.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseBackFragment;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.tools.StatusBarUtil;
import com.mellavik.intermodal.tools.smallAccountUtils.ZpWebChromeClient;
import com.mellavik.intermodal.ui.activity.AuthenticationActivity;
import com.mellavik.intermodal.ui.activity.BindMailActivity;
import com.mellavik.intermodal.ui.activity.BindPhoneActivity;
import com.mellavik.intermodal.ui.activity.MyAddressActivity;

public class HomeKefuFragment extends BaseBackFragment {

  @BindView(R.id.img_line)
  ImageView imgLine;
  @BindView(R.id.webview)
  WebView webview;

  @Override
  protected void initView(View parentView) {
    ButterKnife.bind(this, parentView);
    // Sizes the spacer to the status bar height.
    imgLine.getLayoutParams().height = BarUtils.getStatusBarHeight();
    StatusBarUtil.setIsHuaWei(imgLine, getContext());
  }

  /**
   * Time of the last back press that showed the exit toast. It starts at 0, so the first press
   * always shows the toast.
   */
  private long exitTime;

  @Override
  protected void lazyLoad() {
    // The dialog shown here is dismissed in onProgressChanged when progress reaches 100.
    MCUtils.ShowLoadDialog(getActivity());
    initdata(HttpCom.KEFU_URL);
  }

  private void initdata(String url) {
    // An empty URL returns before any WebView setup or load.
    if (TextUtils.isEmpty(url)) {
      Log.e("LazyLoadFragment", "url is Empty!");
      return;
    }
    Log.w("LazyLoadFragment", "url  = " + url);

    webview.getSettings().setUseWideViewPort(true);
    //缓存模式
    webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

    webview.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
    webview.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
    webview.setScrollbarFadingEnabled(true);//不显示滚动条

    webview.getSettings().setJavaScriptEnabled(true);

    // Page scripts reach JsInterface's annotated methods through this name.
    webview.addJavascriptInterface(new JsInterface(), "xgsdk");

    WebSettings webSettings = webview.getSettings();
    webSettings.setSupportZoom(false);
    webSettings.setLoadWithOverviewMode(true);
    //设置是否启动DOM storage API,默认false不启用
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowFileAccess(true);
    //处理HTTPS和HTTP混合问题
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Compatibility mode lets part of the HTTP content load on an HTTPS page; earlier versions
      // skip this call.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    WebViewClient mWebViewClient = new WebViewClient() {
      //重写方法，实现点击连接在WebView中进行加载，不用再单独开启系统游览器了
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String urlC) {
        MCLog.w("LazyLoadFragment", "加载的链接：" + urlC);
        // WeChat pay links are opened by an external app through ACTION_VIEW. The method returns
        // true so the WebView does not try to load the scheme itself. A missing app only logs the
        // exception.
        if (urlC.startsWith("weixin://wap/pay?")) {//微信支付
          try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlC));
            startActivity(intent);
          } catch (final Exception e) {
            MCLog.e("LazyLoadFragment", "吊起微信客户端支付异常：" + e.toString());
          }
          return true;
        } else if (urlC.contains("alipays://platformapi")) {
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlC));
            startActivity(intent);
          } catch (Exception e) {
            Log.e("LazyLoadFragment", "吊起支付宝客户端支付异常：" + e.toString());
          }
          return true;
        } else {
          // For all other links the default client returns false, so the WebView loads them in
          // place.
          return super.shouldOverrideUrlLoading(view, urlC);
        }
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //证书错误时取消加载
        super.onReceivedSslError(view, handler, error);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      /**
       * 当页面加载加载完成的时候后调
       */
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }
    };

    ZpWebChromeClient mWebChromeCli = new ZpWebChromeClient() {

      /**
       * 当页面加载加载进度回调
       */
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Intermediate progress values are ignored, and the dialog closes only at 100.
        if (newProgress == 100) {
          MCUtils.DissLoadDialog();
        }
      }
    };
    mWebChromeCli.setOpenFileChooserCallBack(new ZpWebChromeClient.OpenFileChooserCallBack() {

      @Override
      public void openFileChooserCallBack(ValueCallback<Uri> mUMsg, String acceptType) {
        // Single-file (type 0) request; the callback waits in the static field for the picker
        // result.
        mUploadMsg = mUMsg;
        showSelectPictrueDialog(0, null);
      }

      @Override
      public void showFileChooserCallBack(ValueCallback<Uri[]> mUMsg,
          WebChromeClient.FileChooserParams fileChooserParams) {
        // Any earlier multi-file callback is answered with null before being replaced, so the page
        // is not left waiting on it.
        if (mUploadMsgs != null) {
          mUploadMsgs.onReceiveValue(null);
        }
        mUploadMsgs = mUMsg;
        showSelectPictrueDialog(1, fileChooserParams);
      }
    });
    webview.setWebViewClient(mWebViewClient);
    webview.setWebChromeClient(mWebChromeCli);
    webview.loadUrl(url);
  }

  private void showSelectPictrueDialog(int type, WebChromeClient.FileChooserParams fileChooserParams) {
    // Type 0 opens a generic image picker under code 101. Other types use the page's own chooser
    // intent under code 100.
    if (type == 0) {
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      i.setType("image/*");
      getActivity().startActivityForResult(Intent.createChooser(i, "Image Browser"),
          REQUEST_FILE_CHOOSER_CODE);
    } else {
      try {
        // fileChooserParams is non-null here, because only the multi-file path passes type 1 with
        // the page's params.
        Intent intent = fileChooserParams.createIntent();
        getActivity().startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
      } catch (ActivityNotFoundException e) {
        // Without a matching app the callback is answered with null and dropped, so the page stops
        // waiting and the next request starts fresh.
        mUploadMsgs.onReceiveValue(null);
        mUploadMsgs = null;
      }
    }
  }

  /**
   * Request code for the multi-file chooser, paired with mUploadMsgs.
   */
  public static final int REQUEST_SELECT_FILE_CODE = 100;
  public static ValueCallback<Uri[]> mUploadMsgs; //多文件上传回调
  /**
   * Request code for the single-image picker, paired with mUploadMsg.
   */
  public static final int REQUEST_FILE_CHOOSER_CODE = 101;
  public static ValueCallback<Uri> mUploadMsg; //单文件上传回调

  class JsInterface {

    @JavascriptInterface
    public void toBindPhone() {
      MCLog.e("LazyLoadFragment", "执行了JS交互，绑定手机号");
      startActivity(new Intent(getActivity(), BindPhoneActivity.class));
    }

    @JavascriptInterface
    public void toBindMail() {
      MCLog.e("LazyLoadFragment", "执行了JS交互，绑定邮箱");
      startActivity(new Intent(getActivity(), BindMailActivity.class));
    }

    @JavascriptInterface
    public void toCertificate() {
      MCLog.e("LazyLoadFragment", "执行了JS交互，实名认证");
      startActivity(new Intent(getActivity(), AuthenticationActivity.class));
    }

    @JavascriptInterface
    public void toAddress() {
      MCLog.e("LazyLoadFragment", "执行了JS交互，完善地址");
      startActivity(new Intent(getActivity(), MyAddressActivity.class));
    }

    @JavascriptInterface
    public void reload() {
      MCLog.w("LazyLoadFragment", "页面调用了刷新");
      // Bridge methods run on the page's own thread; the WebView is only touched on its thread.
      webview.post(new Runnable() {
        @Override
        public void run() {
          webview.reload();
        }
      });
    }

    @JavascriptInterface
    public void sy_small_serviceQQ(String qq) {
      MCLog.w("LazyLoadFragment", "执行了JS跳转客服,QQ = " + qq);
      // The argument only gates the call; the chat opens with Constant.serverQQ.
      if (!TextUtils.isEmpty(qq)) {
        MCUtils.toQQChat(getActivity(), Constant.serverQQ);
      }
    }
  }

  @Override
  public boolean onBackPressed() {
    // Back steps through the WebView history before any exit handling.
    if (webview.canGoBack()) {
      webview.goBack();
      return true;
    } else {
      // Example: exitTime 0 and a press at 10000 gives more than 2000, so the toast shows and
      // exitTime becomes 10000. A press at 11500 gives 1500, which is not above 2000, so the
      // process is killed.
      if (System.currentTimeMillis() - exitTime > 2000) {
        MCUtils.TS("再按一次退出应用");
        exitTime = System.currentTimeMillis();
        return true;
      } else {
        android.os.Process.killProcess(android.os.Process.myPid());
      }
      return super.onBackPressed();
    }
  }

  @Override
  protected int setContentView() {
    // Inflates fm_home_seal, which must contain img_line and webview for the binding.
    return R.layout.fm_home_seal;
  }
}
