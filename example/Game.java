// Does the game's part: calls the library's static members and prints what they give.
import com.evvofen.PelrolorWrapper;
import com.evvofen.Price;

public class Game {
	public static void main(String[] prices) {
		for (String price : prices) {
			System.out.println(PelrolorWrapper.getCleanedPrice(price) + " "
					+ PelrolorWrapper.getCurrencyCode(price) + " " + Price.parsePrice(price));
		}
		System.out.println(PelrolorWrapper.getCountryCode() + " " + PelrolorWrapper.getLanguageName()
				+ " " + PelrolorWrapper.isSecurityLibCorrect());
	}
}
