/*
 * Search screen for a name that keeps up to six recent searches as buttons. History is stored in
 * MMKV under "shipNameHis" as one comma-separated string, newest first. initData reads it and
 * initToolbarViews shows a button per entry. Submitting the search field or tapping a history
 * button returns the name in an Intent extra "shipName" with result code 1 and closes the screen.
 */
package com.tordaro.mer.module.goods.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tencent.mmkv.MMKV;

public class SearchDriverAct extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_clear)
    TextView btnClear;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.ll_toolbar)
    Toolbar llToolbar;

    public MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Raw comma-separated history as read from MMKV; empty string when nothing is stored.
     */
    public String shipNameHistory;
    /**
     * Split form of the history, one entry per button; the initial six-slot array is replaced by
     * the split result whenever history is present.
     */
    public String[] historyNames = new String[6];

    public static String[] getHistoryNames(SearchDriverAct act) {
        return act.historyNames;
    }

    public static MMKV getMmkv(SearchDriverAct act) {
        return act.mmkv;
    }

    public static String getShipNameHistory(SearchDriverAct act) {
        return act.shipNameHistory;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_driver;
    }

    @Override
    public void initData() {
        // Defaults to the empty string, which initToolbarViews treats as "no history".
        shipNameHistory = mmkv.decodeString("shipNameHis", "");
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        // Empty history hides all six buttons.
        if ("".equals(shipNameHistory)) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
            btn5.setVisibility(View.GONE);
            btn6.setVisibility(View.GONE);
        } else {
            // Splitting "b,a" gives two entries, so btn1 shows "b" and btn2 shows "a"; only the
            // first six entries get a button.
            historyNames = shipNameHistory.split(",");
            for (int i = 0; i < historyNames.length; i++) {
                if (i == 0) {
                    btn1.setText(historyNames[i]);
                    btn1.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    btn2.setText(historyNames[i]);
                    btn2.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    btn3.setText(historyNames[i]);
                    btn3.setVisibility(View.VISIBLE);
                }
                if (i == 3) {
                    btn4.setText(historyNames[i]);
                    btn4.setVisibility(View.VISIBLE);
                }
                if (i == 4) {
                    btn5.setText(historyNames[i]);
                    btn5.setVisibility(View.VISIBLE);
                }
                if (i == 5) {
                    btn6.setText(historyNames[i]);
                    btn6.setVisibility(View.VISIBLE);
                }
            }
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String shipName = etSearch.getText().toString();
                    if (!"".equals(shipName)) {
                        if (!"".equals(shipNameHistory)) {
                            // With six entries the loop appends indices 0 to 4, so searching "g"
                            // over a,b,c,d,e,f stores "g,a,b,c,d,e" and drops the oldest.
                            if (historyNames.length >= 6) {
                                StringBuffer sb = new StringBuffer();
                                sb.append(shipName);
                                for (int i = 1; i < historyNames.length; i++) {
                                    sb.append("," + historyNames[i - 1]);
                                }
                                mmkv.encode("shipNameHis", sb.toString());
                            } else {
                                // Under six entries the new name is just prepended, e.g. "c" over
                                // "b,a" stores "c,b,a".
                                mmkv.encode("shipNameHis", shipName + "," + shipNameHistory);
                            }
                        } else {
                            mmkv.encode("shipNameHis", shipName);
                        }
                    }
                    // The result is set even for a blank search, so the caller then receives an
                    // empty shipName.
                    Intent intent1 = new Intent();
                    intent1.putExtra("shipName", shipName);
                    setResult(1, intent1);
                    finish();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_clear)
    public void clear() {
        // Stores an empty history, then re-reads it and reruns the view setup so all buttons are
        // hidden.
        mmkv.encode("shipNameHis", "");
        initData();
        initToolbarViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and @OnClick handlers of this activity to its layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_1)
    public void onbtn_1Clicked(View view) {
        Intent intent1 = new Intent();
        intent1.putExtra("shipName", btn1.getText().toString());
        setResult(1, intent1);
        finish();
    }

    @OnClick(R.id.btn_2)
    public void onbtn_2Clicked(View view) {
        Intent intent1 = new Intent();
        intent1.putExtra("shipName", btn2.getText().toString());
        setResult(1, intent1);
        finish();
    }

    @OnClick(R.id.btn_3)
    public void onbtn_3Clicked(View view) {
        Intent intent1 = new Intent();
        intent1.putExtra("shipName", btn3.getText().toString());
        setResult(1, intent1);
        finish();
    }

    @OnClick(R.id.btn_4)
    public void onbtn_4Clicked(View view) {
        Intent intent1 = new Intent();
        intent1.putExtra("shipName", btn4.getText().toString());
        setResult(1, intent1);
        finish();
    }

    @OnClick(R.id.btn_5)
    public void onbtn_5Clicked(View view) {
        Intent intent1 = new Intent();
        intent1.putExtra("shipName", btn5.getText().toString());
        setResult(1, intent1);
        finish();
    }

    @OnClick(R.id.btn_6)
    public void onbtn_6Clicked(View view) {
        Intent intent1 = new Intent();
        intent1.putExtra("shipName", btn6.getText().toString());
        setResult(1, intent1);
        finish();
    }

}
