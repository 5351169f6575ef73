/*
 * Holds a question and its answer as plain text, each read back exactly as set and null until set.
 */
package app.driver.models;

/**
 * One frequently asked question with its answer.
 */
public class Faq {

    private String question;
    private String answer;

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }
}
