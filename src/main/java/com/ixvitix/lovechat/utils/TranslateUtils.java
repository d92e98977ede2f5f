package com.ixvitix.lovechat.utils;

import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the device language to the code used for translation. The values are not always the same as
 * the keys: "ko" gives "kor" and "ja" gives "jp".
 */
public class TranslateUtils {
    private static Map<String, String> sLanguages = new HashMap<>();
    static {
        sLanguages.put("zh", "zh");
        sLanguages.put("zh-HK", "cht");
        sLanguages.put("zh-MO", "cht");
        sLanguages.put("zh-SG", "cht");
        sLanguages.put("zh-TW", "cht");
        sLanguages.put("ar", "ara");
        sLanguages.put("en", "en");
        sLanguages.put("ko", "kor");
        sLanguages.put("ja", "jp");
        sLanguages.put("fr", "fra");
        sLanguages.put("sp", "spa");
        sLanguages.put("es", "spa");
        sLanguages.put("ru", "ru");
        sLanguages.put("de", "de");
        sLanguages.put("pt", "pt");
        sLanguages.put("it", "it");
        sLanguages.put("vi", "vie");
        sLanguages.put("th", "th");
        sLanguages.put("el", "el");
        sLanguages.put("bg", "bul");
        sLanguages.put("fi", "fin");
        sLanguages.put("sl", "slo");
        sLanguages.put("nl", "nl");
        sLanguages.put("et", "est");
        sLanguages.put("cs", "cs");
        sLanguages.put("sv", "swe");
        sLanguages.put("pl", "pl");
        sLanguages.put("da", "dan");
        sLanguages.put("ro", "rom");
        sLanguages.put("hu", "hu");
        sLanguages.put("ms", "may");
        sLanguages.put("nb", "nor");
        sLanguages.put("sr", "srp");
        sLanguages.put("uk", "ukr");
        sLanguages.put("zu", "zul");
        sLanguages.put("bur", "bur");
        sLanguages.put("lao", "lao");
        sLanguages.put("en-PH", "fil");
    }

    public static String getLanguage() {
        String languageStr = Locale.getDefault().getLanguage();
        String countryStr = Locale.getDefault().getCountry();

        LoggerManager.getInstance().e("language = " + languageStr + ", country = " + countryStr);
        // Looked up by the language code alone; the country is only logged. Any language not in
        // the map yields "en", so a "xx" locale gets "en".
        String targetLanguage = sLanguages.get(languageStr);
        if (targetLanguage == null){
            targetLanguage = "en";
        }

        return targetLanguage;
    }
}
