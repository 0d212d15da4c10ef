/*
 * Exception type that holds a category code and also acts as the process-wide handler for uncaught
 * exceptions. The static factories choose a TYPE_ code from the exception's class, and each one
 * appends the stack trace to errorlog.txt on external storage when it is built. makeToast later
 * maps the code to a string resource. The instance from getAppExceptionHandler instead builds a
 * report for the current Activity, sends it through SystemApi, starts a dialog thread, and after
 * four seconds kills the process.
 */
package com.elnenia.rigar.flowerdating;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.elnenia.rigar.flowerdating.api.SystemApi;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Date;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

    /**
     * Category codes that makeToast switches on. TYPE_JSON shows the same message as TYPE_XML.
     */
    public final static byte TYPE_NETWORK = 0x01;
    public final static byte TYPE_SOCKET = 0x02;
    public final static byte TYPE_HTTP_CODE = 0x03;
    public final static byte TYPE_HTTP_ERROR = 0x04;
    public final static byte TYPE_XML = 0x05;
    public final static byte TYPE_IO = 0x06;
    public final static byte TYPE_RUN = 0x07;
    public final static byte TYPE_JSON = 0x08;

    /**
     * Left at 0 for the handler instance, and 0 matches no case in makeToast.
     */
    private byte type;
    private int code;

    /**
     * Captured by the no-arg constructor, so it is whatever default handler existed when
     * getAppExceptionHandler was called.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    /**
     * Unlike the typed constructor, this one writes no log.
     */
    private AppException() {
        super();
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Building an instance writes to the log file, so every factory call does file I/O on the
     * caller's thread.
     */
    private AppException(byte type, int code, Exception excp) {
        super(excp);
        this.type = type;
        this.code = code;
        this.saveErrorLog(excp);

    }

    /**
     * One line each for the version, the Android release and model, and the message, then one line
     * per stack frame. With no PackageInfo found, the empty object prints "Version: null(0)".
     */
    private String buildErrorReport(Context ctx, Throwable ex) {
        PackageInfo packageInfo = getPackageInfo(ctx);
        StringBuffer sb = new StringBuffer();
        sb.append("Version: " + packageInfo.versionName + "(" + packageInfo.versionCode + ")\n");
        sb.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
        sb.append("Exception: " + ex.getMessage() + "\n");
        StackTraceElement[] stackTraces = ex.getStackTrace();
        for (int i = 0; i < stackTraces.length; i++) {
            sb.append(stackTraces[i].toString() + "\n");
        }
        return sb.toString();
    }

    /**
     * ErrorCallBack ignores both success and failure, so a failed report has no effect here.
     */
    private void reportError(String errorMsg) {
        //调用接口上报错误信息
        SystemApi.reportException(new ErrorCallBack(this), errorMsg);
    }

    /**
     * Returns false when there is no exception or no current Activity to show the dialog on.
     * uncaughtException then hands the exception to the previous handler.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null)
            return false;
        final Activity ctx = AppManager.getInstance().currentActivity();
        if(ctx == null)
            return false;
        final String errorMsg = buildErrorReport(ctx, ex);

        reportError(errorMsg);
        // The dialog runs on its own thread while this thread goes on to the sleep in
        // uncaughtException.
        new ErrorDialogThread(this, ctx, errorMsg).start();
        return true;
    }

    /**
     * 获取APP异常崩溃处理对象
     */
    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    public static AppException http(int code) {
        return new AppException(TYPE_HTTP_CODE, code, null);
    }

    public static AppException http(Exception e) {
        return new AppException(TYPE_HTTP_ERROR, 0, e);
    }

    /**
     * UnknownHostException and ConnectException become TYPE_NETWORK, any other IOException becomes
     * TYPE_IO, and everything else becomes TYPE_RUN. For example, a SocketTimeoutException is an
     * IOException but not a ConnectException, so it becomes TYPE_IO.
     */
    public static AppException io(Exception e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException)
            return new AppException(TYPE_NETWORK, 0, e);
        else if (e instanceof IOException)
            return new AppException(TYPE_IO, 0, e);
        return run(e);
    }

    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, 0, e);
    }

    /**
     * Unlike io, any exception that is not a connection failure, an IOException included, is filed
     * as TYPE_HTTP_ERROR.
     */
    public static AppException network(Exception e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException)
            return new AppException(TYPE_NETWORK, 0, e);
        return http(e);
    }

    public static AppException run(Exception e) {
        return new AppException(TYPE_RUN, 0, e);
    }

    public static AppException socket(Exception e) {
        return new AppException(TYPE_SOCKET, 0, e);
    }

    public static AppException xml(Exception e) {
        return new AppException(TYPE_XML, 0, e);
    }

    /**
     * 获取错误代码
     */
    public int getCode() {
        return this.code;
    }

    /**
     * Never returns null. A failed lookup gives an empty PackageInfo, so callers can read its
     * fields without checking.
     */
    public PackageInfo getPackageInfo(Context ctx) {
        PackageInfo pi = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (pi == null) {
            pi = new PackageInfo();
        }
        return pi;
    }

    /**
     * 获取异常类型
     */
    public int getType() {
        return this.type;
    }

    /**
     * 提示友好的错误信息
     */
    public void makeToast(Context cxt) {
        switch (this.getType()) {
            case TYPE_HTTP_CODE:
                // The HTTP status code is formatted into the message resource.
                ToastUtils.show(cxt,cxt.getString(R.string.http_status_code_error, getCode()));
                break;
            case TYPE_HTTP_ERROR:
                ToastUtils.show(cxt, R.string.http_exception_error);
                break;
            case TYPE_SOCKET:
                ToastUtils.show(cxt, R.string.socket_exception_error);
                break;
            case TYPE_NETWORK:
                ToastUtils.show(cxt, R.string.network_not_connected);
                break;
            case TYPE_XML:
                ToastUtils.show(cxt, R.string.xml_parser_failed);
                break;
            case TYPE_IO:
                ToastUtils.show(cxt, R.string.io_exception_error);
                break;
            case TYPE_RUN:
                ToastUtils.show(cxt, R.string.app_run_code_error);
                break;
            case TYPE_JSON:
                ToastUtils.show(cxt, R.string.xml_parser_failed);
                break;
        }
    }

    /**
     * 保存异常日志
     */
    public void saveErrorLog(Exception excp) {
        // Entries are appended to one file under the external storage root. Without mounted
        // storage nothing is written.
        String errorlog = "errorlog.txt";
        String savePath = "";
        String logFilePath = "";
        FileWriter fw = null;
        PrintWriter pw = null;
        try {
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplecorp/Log/";
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                logFilePath = savePath + errorlog;
            }
            // 没有挂载SD卡，无法写文件
            if (logFilePath == "") {
                return;
            }
            File logFile = new File(logFilePath);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // The true flag opens the file in append mode, so earlier entries are kept.
            fw = new FileWriter(logFile, true);
            pw = new PrintWriter(fw);
            pw.println("--------------------" + (new Date().toLocaleString()) + "---------------------");
            // An HTTP status error has no cause; its own trace is written instead
            (excp != null ? excp : this).printStackTrace(pw);
            pw.close();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Two cases are possible. An exception that was not handled, with a previous handler
        // present, is passed on to that handler. Otherwise, whether it was handled or there is no
        // previous handler, the thread sleeps and then ends the process.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //Sleep来让捕获信息显示一会
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
            }
            //关闭已经出现问题的应用程序进程
            android.os.Process.killProcess(android.os.Process.myPid());
            // Runs if killProcess has not already ended the process, and exits with status 10.
            System.exit(10);
        }
    }
}
