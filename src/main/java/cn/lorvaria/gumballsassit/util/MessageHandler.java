/*
 * Runs tasks on the thread of a given Looper: the sender puts a HandlerMission in msg.obj, and
 * handleMessage casts it and calls exec there.
 */
package cn.lorvaria.gumballsassit.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在给定 Looper 的线程上执行消息里的任务：msg.obj 必须是 HandlerMission。
 */
public class MessageHandler extends Handler {

	/**
	 * 要在 Handler 线程上执行的任务
	 */
	public interface HandlerMission {
		void exec();
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		((HandlerMission) msg.obj).exec();
	}
}
