/*
 * Receives results: backcall takes the data and errorBackcall takes error information, both as
 * plain Objects.
 */
package cn.lorvaria.gumballsassit.webinterface;

public interface GetDataBackcall {
	void backcall(Object data);
	void errorBackcall(Object errorData);
}
