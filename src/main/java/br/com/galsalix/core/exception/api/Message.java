package br.com.galsalix.core.exception.api;

/**
 * A message meant for display: its type (e.g. "error"), a title and a text.
 */
public class Message {
	private String type;
	private String title;
	private String text;

	public Message(String type, String title, String text) {
		this.type = type;
		this.title = title;
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
