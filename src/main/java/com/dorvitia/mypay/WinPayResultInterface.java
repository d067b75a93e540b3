/*
 * Adds the free-spin result, leaving the game and daily sign-in rewards to the pay outcomes.
 */
package com.dorvitia.mypay;

public interface WinPayResultInterface extends PaySuccessInterface {
	public void freeResult(boolean isPaySuccess, int payId, int getJinbiNum);

	public void exitGame();

	public void signResult(int getJinbiNum);
}
