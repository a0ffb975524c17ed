// Stand-in for GalleryFinal's cn.finalteam.galleryfinal.ThemeConfig (the stand-in picker uses the app's dialog theme).
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DARK = new ThemeConfig();
}
