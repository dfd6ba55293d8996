/*
 * Password-setting screen: it inflates a layout with a password field and a checkbox, binds them
 * through the generated binding class, and makes each change of the checkbox switch how the field
 * shows its text.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;

/**
 * 设置密码
 */
public class SetPwdActivity extends AppBaseActivity {

    @BindView(R.id.et_pwd)
    EditText et_pwd;//密码

    @BindView(R.id.ivbtn_eye)
    CheckBox ivbtn_eye;//密码可见


    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_pwd);
        // Must run after setContentView, because binding looks up the required views in the
        // inflated layout and fails if they are absent.
        ButterKnife.bind(this);
        initHeader(R.string.title_set_pwd, R.string.btn_jump_over, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void addEvent() {
        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new checked state is passed straight through with the field, so the field's
                // display follows the box on every change.
                UIHelper.setPasswordEdit(b, et_pwd);
            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.btn_ok})
    public void doOkClick() {
    }


}
