/*
 * Plain mutable holder for one secret-order entry: an int id with type, question and answer as
 * text, stored as given with no checks.
 */
package cn.lorvaria.gumballsassit.data;

/**
 * 一条秘笈指令。
 */
public class SecretOrderData {
	private int id;
	private String type;
	private String question;
	private String answer;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
