/*
 * Pairs a display name with a style value as a plain mutable holder; both fields are
 * package-visible, so code in this package can reach them without the getters.
 */
package arrow.countdown.livewallpaper.data;

public class TextStyleItem {

	String textStyleName;
	String textStyleValue;
	
	public TextStyleItem(String textStyleName, String textStyleValue)
	{
		this.textStyleName = textStyleName;
		this.textStyleValue = textStyleValue;
	}

	public String getTextStyleName() {
		return textStyleName;
	}

	public void setTextStyleName(String textStyleName) {
		this.textStyleName = textStyleName;
	}

	public String getTextStyleValue() {
		return textStyleValue;
	}

	public void setTextStyleValue(String textStyleValue) {
		this.textStyleValue = textStyleValue;
	}
	
}
