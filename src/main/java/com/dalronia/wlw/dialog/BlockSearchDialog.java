/*
 * Shows a full-screen, translucent search dialog built on DragDialog. The static show(Context)
 * creates the dialog and prepares its window so the soft keyboard can reach the search field and
 * pans the content rather than resizing it. It then sizes the dialog to the default display, sets
 * alpha 0.89 and shows it. initView creates a BlockPresenter, makes a tap on the background view
 * dismiss the dialog, and asks for the keyboard to stay visible once the search field gains focus.
 * The overridden show() strips the decor view's padding after the window appears.
 */
package com.dalronia.wlw.dialog;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.dalronia.wlw.R;
import com.dalronia.wlw.adapter.BlockSearchAdapter;
import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.contract.BlockContract;
import com.dalronia.wlw.presenter.BlockPresenter;

public class BlockSearchDialog extends DragDialog implements View.OnClickListener {
    @BindView(R.id.edit_text_search_2)
    EditText edit_text_search_2;
    @BindView(R.id.search_bg)
    View search_bg;
    private BlockContract.View view;
    private BlockSearchAdapter adapter2;
    private final Context context;
    private final int INTERVAL = 300;
    private BasePresenter mPresenter;

    public BlockSearchDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BlockSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static void show(Context context) {
        BlockSearchDialog dialog = new BlockSearchDialog(context);
        Window window = dialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the search EditText receive input from the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_PAN moves the window up instead of resizing it when the keyboard opens;
        // STATE_VISIBLE shows the keyboard as the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        window.getAttributes();
        dialog.setWidth(defaultDisplay.getWidth());
        dialog.setHeight(defaultDisplay.getHeight());
        dialog.setAlpha(0.89f);
        dialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_block_search;
    }

    @Override
    public void initView() {
        mPresenter = new BlockPresenter();
        mPresenter.attachView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        search_bg.setOnClickListener(this);
        edit_text_search_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero padding on the decor view lets the dialog content reach the window edges.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_bg) {
            dismiss();
        }
    }
}
