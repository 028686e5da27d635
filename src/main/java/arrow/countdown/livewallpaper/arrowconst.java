/*
 * Holds mutable static app-wide settings: a flag for showing ads, ad unit identifiers for banner,
 * interstitial and native placements, and a store page address.
 */
package arrow.countdown.livewallpaper;

public class arrowconst {
	
	public static boolean isActive_adMob = true;
	
	public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000001";
	
	public static String MORE_APPS_LINK = "https://play.google.com/store/apps/developer?id=Example+Developer";
	
	public static String FB_NATIVE_AD_PUB_ID = "YOUR_FB_PLACEMENT_ID";
	
}
