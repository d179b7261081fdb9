package com.dalvoto.hiqianbei.ui.activity.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.b.a.a.d_2;
import com.b.a.a.e_2;
import com.c.a.a_2;
import com.c.a.a_2.a_3;
import com.dalvoto.hiqianbei.R;

class SwitchModeAnimListener implements a_3 {
	
	final LoginActivity owner;
	
	SwitchModeAnimListener(LoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(a_2 animator) {
		owner.tipShown = true;
		
		// registerMode picks the direction: true switches back to login here, false hands off to
		// showRegisterMode.
		if (owner.registerMode) {
			// 切换回登录模式
			owner.registerMode = false;
			
			owner.titleText.setText(owner.getString(R.string.label_register));
			owner.hintText.setText(owner.getString(R.string.label_forget_password));
			owner.registerButton.setText(owner.getString(R.string.label_login));
			owner.agreementText.setVisibility(View.GONE);
			// Masks the password input again when leaving register mode.
			owner.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			
			// HideAndFocusAnimListener's b is what hides passwordLayout and moves focus to
			// loginInputView.
			e_2.a(d_2.SlideOutLeft).a(600L).a(new HideAndFocusAnimListener(this)).a(owner.passwordLayout);
			
		} else {
			owner.showRegisterMode();
		}
	}
	
	@Override
	public void b(a_2 animator) {
		owner.tipShown = false;
	}

	@Override
	public void c(a_2 animator) { }

	@Override
	public void d(a_2 animator) { }
}
