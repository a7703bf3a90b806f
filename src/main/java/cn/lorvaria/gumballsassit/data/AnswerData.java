/*
 * Plain holder for one quiz row; AnswerActivity shows question and puts an answer label in front
 * of opt1.
 */
package cn.lorvaria.gumballsassit.data;

/**
 * 答题器的一道题：题目和答案。
 */
public class AnswerData {
	private int id;
	private String question;
	private String opt1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getOpt1() {
		return opt1;
	}

	public void setOpt1(String opt1) {
		this.opt1 = opt1;
	}
}
