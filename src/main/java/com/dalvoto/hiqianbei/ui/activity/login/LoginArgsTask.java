package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Holds showLoading's four arguments in order so the call can run later as a Runnable.
 */
class LoginArgsTask implements Runnable {
	final LoginActivity_ owner;
	final String firstText;
	final String secondText;
	final boolean firstFlag;
	final boolean secondFlag;
	
	LoginArgsTask(LoginActivity_ owner, String firstText, String secondText, boolean firstFlag, boolean secondFlag) {
		this.owner = owner;
		this.firstText = firstText;
		this.secondText = secondText;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
	}
	
	@Override
	public void run() {
		LoginActivity_.callSuperShowAlert(owner, firstText, secondText, firstFlag, secondFlag);
	}
}
