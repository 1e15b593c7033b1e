package com.velrotra.squareword;

/** Asset paths. */
public class R {
    public static class images {
        public static final String dialogbg = "images/dialogbg.png", btn_ad = "images/btn_ad.png",
                bg = "images/bg.png", homebtn = "images/homebtn.png", homeicon = "images/homeicon.png",
                penicon = "images/penicon.png", yellowbg = "images/yellowbg.png", box = "images/box.png",
                logo = "images/logo.png", point = "images/point.png";
    }

    public static class jsons {
        public static final String zi = "jsons/zi.json", suanfa = "jsons/suanfa.json", jielong = "jsons/jielong.json";
    }
}
