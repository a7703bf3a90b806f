/*
 * Declares three data-fetch operations that return nothing; each receives a two-dimensional string
 * array, a GetDataBackcall for results and an Android Context.
 */
package cn.lorvaria.gumballsassit.webinterface;

import android.content.Context;

public interface DataGeterAsy {
	void getData(String[][] params, GetDataBackcall back, Context myContext);
	void getListData(String[][] params, GetDataBackcall back, Context myContext);
	void getCommentData(String[][] params, GetDataBackcall back, Context myContext);
}
