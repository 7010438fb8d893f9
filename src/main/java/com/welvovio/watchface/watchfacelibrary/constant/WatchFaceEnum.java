/*
 * Catalogues the related watch faces. Each face's Android package name is paired with resource IDs
 * for its title and description strings and its icon and wallpaper drawables. Each constant is
 * fixed at class load, and its fields are public and final, so callers read them directly.
 * getPackageNames collects every constant's package name into a new set that callers can check
 * membership against.
 */
package com.welvovio.watchface.watchfacelibrary.constant;

import com.welvovio.watchface.watchfacelibrary.R;

import java.util.HashSet;
import java.util.Set;

public enum  WatchFaceEnum {
    /**
     * Constructor arguments run package name, title string, description string, icon drawable,
     * wallpaper drawable. The order matters because the last four are all plain ints, so a swap
     * would still compile.
     */
    NEON                ("com.welvovio.watchface.neon",
                            R.string.title_neon,
                            R.string.description_neon,
                            R.drawable.icon_neon,
                            R.drawable.wallpaper_neon),
    STICKER             ("com.welvovio.watchface.sticker",
                            R.string.title_sticker,
                            R.string.description_sticker,
                            R.drawable.icon_sticker,
                            R.drawable.wallpaper_sticker),
    STAR_WARS           ("com.welvovio.watchface.star",
                            R.string.title_starWars,
                            R.string.description_starWars,
                            R.drawable.icon_star,
                            R.drawable.wallpaper_star),
    NIXIE               ("com.welvovio.watchface.nixie",
                            R.string.title_nixie,
                            R.string.description_nixie,
                            R.drawable.icon_nixie,
                            R.drawable.wallpaper_nixie),
    DENIM               ("com.welvovio.watchface.denim",
                            R.string.title_denim,
                            R.string.description_denim,
                            R.drawable.icon_denim,
                            R.drawable.wallpaper_denim),
    /**
     * BSOD, like X_RAY, SPORT, SAND and WOOD, has no wallpaper of its own and shares
     * R.drawable.wallpaper_default.
     */
    BSOD                ("com.welvovio.watchface.bsod",
                            R.string.title_bsod,
                            R.string.description_bsod,
                            R.drawable.icon_bsod,
                            R.drawable.wallpaper_default),
    FLIP                ("com.welvovio.watchface.flip",
                            R.string.title_flip,
                            R.string.description_flip,
                            R.drawable.icon_flip,
                            R.drawable.wallpaper_flip),
    TATTOO              ("com.welvovio.watchface.tattoo",
                            R.string.title_tattoo,
                            R.string.description_tattoo,
                            R.drawable.icon_tattoo,
                            R.drawable.wallpaper_tattoo),
    X_RAY               ("com.welvovio.watchface.x_ray",
                            R.string.title_xRay,
                            R.string.description_xRay,
                            R.drawable.icon_xray,
                            R.drawable.wallpaper_default),
    DRAGON              ("com.welvovio.watchface.dragon",
                            R.string.title_dragon,
                            R.string.description_dragon,
                            R.drawable.icon_dragon,
                            R.drawable.wallpaper_dragon),
    PRWATCH             ("com.welvovio.watchface.prwatch",
                            R.string.title_prwatch,
                            R.string.description_prwatch,
                            R.drawable.icon_prwatch,
                            R.drawable.wallpaper_prwatch),
    DSX                 ("com.welvovio.watchface.dsx",
                            R.string.title_dsx,
                            R.string.description_dsx,
                            R.drawable.icon_dsx,
                            R.drawable.wallpaper_dsx),
    /**
     * The FLAT constant's package name and its title and description strings use gs6, while its
     * icon and wallpaper use flat. Looking this face up by package therefore means matching the
     * gs6 name.
     */
    FLAT               ("com.welvovio.watchface.gs6",
                            R.string.title_gs6,
                            R.string.description_gs6,
                            R.drawable.icon_flat,
                            R.drawable.wallpaper_flat),
    SPORT               ("com.welvovio.watchface.sport",
                            R.string.title_sport,
                            R.string.description_sport,
                            R.drawable.icon_sport,
                            R.drawable.wallpaper_default),
    // 3D
    ANAGLYPH_3D         ("com.welvovio.watchface.three_d_dark",
                            R.string.title_anaglyph3d,
                            R.string.description_anaglyph3d,
                            R.drawable.icon_anaglyph,
                            R.drawable.wallpaper_anaglyph),
    SAND                ("com.welvovio.watchface.sand",
                            R.string.title_sand,
                            R.string.description_sand,
                            R.drawable.icon_sand,
                            R.drawable.wallpaper_default),
    WOOD                ("com.welvovio.watchface.wood",
                        R.string.title_wood,
                        R.string.description_wood,
                        R.drawable.icon_wood,
                        R.drawable.wallpaper_default),
    /**
     * This last constant ends in the semicolon that closes the constant list, so a new face added
     * after it must move that semicolon.
     */
    JAMAI("com.welvovio.watchface.jamai",
            R.string.title_jamai,
            R.string.description_jamai,
            R.drawable.icon_jamai,
            R.drawable.wallpaper_jamai);


    /**
     * Package name of the face. All 18 values are distinct, so getPackageNames returns a set of 18
     * entries.
     */
    public final String pckg;


    /**
     * Resource IDs from the library's R class: title and description are string resources, and
     * icon and wallpaper are drawables.
     */
    public final int title;
    public final int description;
    public final int icon;
    public final int wallpaper;
    /**
     * Constructor.
     *
     * @param pckg package name
     */
    WatchFaceEnum(String pckg, int title, int description, int icon, int wallpaper) {
        this.pckg = pckg;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.wallpaper = wallpaper;
    }

    /**
     * Builds a fresh HashSet on each call by walking values(). The set has no defined order, and
     * changing it does not affect the enum.
     */
    public static Set<String> getPackageNames() {
        Set<String> retSet = new HashSet<>();
        for (WatchFaceEnum watchFace : values()) {
            retSet.add(watchFace.pckg);
        }
        return retSet;
    }
}
