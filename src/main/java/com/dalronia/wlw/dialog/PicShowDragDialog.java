/*
 * Shows a picture pager in a DragDialog. initView sets the window to full width and content
 * height, attaches a PicShowAdapter to the ViewPager2 and adds three PicShowInfo entries with
 * fixed picture URLs, one page each. The overridden show() paints the window's decor view green
 * before calling the parent show, and a click on the pager is only logged. The static
 * show(Context) constructs the dialog and shows it.
 */
package com.dalronia.wlw.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.PicShowAdapter;
import com.dalronia.wlw.base.BaseDialog;
import com.dalronia.wlw.bean.cus.PicShowInfo;

public class PicShowDragDialog extends DragDialog {
    private final Context context;
    private PicShowAdapter adapter;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    public PicShowDragDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PicShowDragDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static void show(Context context) {
        PicShowDragDialog dialog = new PicShowDragDialog(context);
        dialog.show();
    }

    @Override
    public void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The default limit leaves offscreen page retention to its RecyclerView.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // The adapter receives this dialog as well as the context.
        adapter = new PicShowAdapter(context, this);
        viewPager2.setAdapter(adapter);
        // Item 0 is selected while the adapter is still empty; the three entries are added after
        // this line.
        viewPager2.setCurrentItem(0);

        PicShowInfo info = new PicShowInfo();
        info.setPicUrl("http://files.example/pyftp/ftp_file/sample/000000000000000/192.168.1.100_01_20200623233048184_ALARM_INPUT.jpg");
        adapter.add(info);

        PicShowInfo info1 = new PicShowInfo();
        info1.setPicUrl("https://fuss10.elemecdn.com/8/27/f01c15bb73e1ef3793e64e6b7bbccjpeg.jpeg");
        adapter.add(info1);

        PicShowInfo info2 = new PicShowInfo();
        info2.setPicUrl("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3954365151,2162507243&fm=26&gp=0.jpg");
        adapter.add(info2);

        viewPager2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the clicked view's string form under BaseDialog's tag.
                Log.i(BaseDialog.TAG, v.toString());
            }
        });
    }

    @Override
    public void show() {
        // The window attributes are read and set back unchanged, then the background color is
        // applied before super.show().
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.GREEN);
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_pic;
    }


}
