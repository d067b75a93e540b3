/*
 * The game-side delegate that MymmPay.init hands to PayConfig; AppActivity implements it to open
 * pay windows and pass coin rewards to the game.
 */
package com.dorvitia.mypay;

public interface PayConfigMethodInterface extends WinPayResultInterface {
	public void winPayExitPay();

	public void zhuanPanFreePay(int payid);

	public void enterGameWinPay();

	public void startGameWinPay();

	public void xycj(int getJinbiNum);

	public void winExitGame();

	public float[] getlimitMoney();

	public int[] getZP();
}
