/*
 * Provides helpers that create and show a ProgressDialog the back key cannot cancel, change its
 * text, and dismiss it. Each show variant returns the shown dialog, or null when building or
 * showing it throws, so callers must handle null. The setText and dismiss helpers accept null and
 * then do nothing.
 */
package com.dorvitia.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {
    
    
    /**
     * 创建progressDialog,如果要取消进度提示框，只需要dismiss该对象即可
     * @param context
     * @param title
     * @param message
     * @return progressDialog
     */
    public static ProgressDialog show(Context context, String title, String message) {
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(context);
            // 设置ProgressDialog 标题
            progressDialog.setTitle(title);
            // 设置ProgressDialog 提示信息
            progressDialog.setMessage(message);
            // 设置ProgressDialog 是否可以按退回键取消
            progressDialog.setCancelable(false);
            // 让ProgressDialog显示
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure returns null rather than a partly built dialog, even when the dialog was
            // constructed but failed to show.
            progressDialog = null;
        }
        return progressDialog;
    }

    /**
     * Resource variant: title is a string resource id and message is resolved through
     * context.getText, so an unknown id throws inside the try and the method returns null.
     */
    public static ProgressDialog show(Context context, int title, int message) {
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(context);
            // 设置ProgressDialog 标题
            progressDialog.setTitle(title);
            // 设置ProgressDialog 提示信息
            progressDialog.setMessage(context.getText(message));
            // 设置ProgressDialog 是否可以按退回键取消
            progressDialog.setCancelable(false);
            // 让ProgressDialog显示
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog = null;
        }
        return progressDialog;
    }

    /**
     * Only the non-null parts change, so passing null for title keeps the current title.
     */
    public static void setText(ProgressDialog pd, String title, String message){
        if (pd != null) {
            if(title != null){
                pd.setTitle(title);
            }
            if(message != null){
                pd.setMessage(message);
            }
        }
    }

    public static void dismiss(ProgressDialog pd){
        // Dismisses only a dialog that is still showing and attached to a window, and any
        // exception thrown by dismiss is printed rather than passed on.
        if (pd != null && pd.isShowing() && pd.getWindow() != null) {
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * create a dialog with title and message defined by a resource.
     * the dialog can't be cancelable by user
     * @param context
     * @param title
     * @param message
     * @param csListener
     * @return
     */
    public static ProgressDialog show(Context context, int title, int message, final DialogInterface.OnCancelListener csListener) {
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(context);
            // 设置ProgressDialog 标题
            progressDialog.setTitle(title);
            // 设置ProgressDialog 提示信息
            progressDialog.setMessage(context.getText(message));
            // 设置ProgressDialog 是否可以按退回键取消
            progressDialog.setCancelable(false);

            // setCancelable(false) stops the back key and outside touches from cancelling the
            // dialog, so this listener runs only when code calls cancel on it.
            progressDialog.setOnCancelListener(csListener);
            // 让ProgressDialog显示
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog = null;
        }
        return progressDialog;
    }

    /**
     * expose a static method for user to change the text of a provide pd;
     * usually this is useful when the dialog was created previous and 
     * in the same activity we need to re-use this dialog again (with different text or cancelable listener).
     * @param pd
     * @param title
     * @param message
     * @param csListener
     */
    public static void setText(ProgressDialog pd, String title, String message, final DialogInterface.OnCancelListener csListener){
        // A null listener keeps the one already set instead of clearing it, and null title or
        // message likewise leave those unchanged.
        if (pd != null) {
            if(csListener != null){
                pd.setOnCancelListener(csListener);
            }
            if(title != null){
                pd.setTitle(title);
            }
            if(message != null){
                pd.setMessage(message);
            }
        }
    }
}
