/*
 * An update prompt that shows a title, a version string, a description and a confirm button, all
 * set through setters after construction. The close icon and the confirm button both dismiss the
 * dialog and then, when a listener is set, call onCanel or onUpdata respectively. Closing it any
 * other way, such as with the back key when the theme allows it, calls neither callback.
 */
package com.video.newqu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.newqu.R;
import com.video.newqu.util.Utils;

public class UpdataDialog extends Dialog implements View.OnClickListener {

    private TextView mTv_updata_desp;
    private TextView mUpdate_version;
    private OnUpdataListener mOnUpdataListener;
    private TextView mBt_updata;
    private TextView mTv_title;

    public void setSubmitText(String submitText){
        mBt_updata.setText(submitText);
    }

    public void setDialogTitle(String title) {
        mTv_title.setText(title);

    }

    /**
     * onUpdata follows the confirm button and onCanel follows the close icon, each after the
     * dialog is already dismissed.
     */
    public interface OnUpdataListener {
        void onUpdata();

        void onCanel();
    }

    public void setOnUpdataListener(OnUpdataListener onUpdataListener) {
        mOnUpdataListener = onUpdataListener;
    }

    /**
     * themeResId is the theme resource passed to Dialog. The content view must be set before
     * Utils.setDialogWidth and initViews touch the window and its views.
     */
    public UpdataDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_updata);
        Utils.setDialogWidth(this);
        initViews();

    }

    /**
     * Only the close icon and the confirm button get click handling, so other views in
     * dialog_updata react to nothing here.
     */
    private void initViews() {
        mUpdate_version = (TextView) findViewById(R.id.update_version);
        mTv_updata_desp = (TextView) findViewById(R.id.tv_updata_desp);
        mBt_updata = (Button) findViewById(R.id.bt_updata);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        iv_close.setOnClickListener(this);
        mBt_updata.setOnClickListener(this);
    }

    /**
     * Fills in version and description; calling it after show updates the visible text in place.
     */
    public void setUpdataData(String verstion, String desp) {
        mUpdate_version.setText(verstion);
        mTv_updata_desp.setText(desp);
    }

    @Override
    public void onClick(View v) {

        // Unlike the menu dialog, both buttons dismiss even when no listener is set, and the
        // listener is optional.
        if (R.id.iv_close == v.getId()) {
            dismiss();
            if (mOnUpdataListener != null)
                mOnUpdataListener.onCanel();
        } else if (R.id.bt_updata == v.getId()) {
            dismiss();
            if (mOnUpdataListener != null) {
                mOnUpdataListener.onUpdata();
            }
        }
    }
}
