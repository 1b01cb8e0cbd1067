/*
 * Holds process-wide state: onCreate stores the one instance behind getInstance and opens the
 * private "zzby" preferences that every member getter and setter goes through. A getter returns a
 * fixed default ("", "0", -1 or 0) for a key never written. A setter saves with apply, so the new
 * value reads back at once while the disk write happens later. The helpers behind
 * getAppDataInstance, getDbTools, getUserDb and getSensitivewordUtils are built on first call and
 * the same object is returned after that. Version and channel come from BuildConfig.
 */
package com.solvevik.zzby;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.solvevik.zzby.core.CacheDatabase;
import com.solvevik.zzby.core.ConstantsHuaDi;
import com.solvevik.zzby.core.SqliteTools;
import com.solvevik.zzby.utils.DBAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * The application. It keeps the signed-in member's data in the "zzby" preferences, the member ID
 * under "userID", so a restart can sign in again; "" means signed out.
 */
public class App extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the platform has created the
     * application.
     */
    private static App instance;
    /**
     * Opened in onCreate, so no getter or setter below may run before then.
     */
    private SharedPreferences sp;
    private AppDataInstance appDataInstance;
    private SqliteTools dbTools;
    private DBAdapter userDb;
    private SensitivewordUtils sensitivewordUtils;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("zzby", MODE_PRIVATE);
    }

    private String get(String key, String def) {
        return sp.getString(key, def);
    }

    private void put(String key, String value) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a get straight after a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getMemberID() { return get("userID", ""); }
    public void setMemberID(String value) { put("userID", value); }
    public String getUserIdentity() { return get("UserIdentity", ""); }
    public void setUserIdentity(String value) { put("UserIdentity", value); }
    public String getPhone() { return get("Phone", ""); }
    public void setPhone(String value) { put("Phone", value); }
    public String getPWD() { return get("PWD", ""); }
    public void setPWD(String value) { put("PWD", value); }
    public String getNickName() { return get("NickName", ""); }
    public void setNickName(String value) { put("NickName", value); }
    public void setUserIntro(String value) { put("UserIntro", value); }
    /**
     * The counts default to "0" rather than "" so that a caller parsing them as numbers gets zero
     * before any count has been stored.
     */
    public String getAttentionCount() { return get("AttentionCount", "0"); }
    public void setAttentionCount(String value) { put("AttentionCount", value); }
    public String getSubscriptionCount() { return get("SubscriptionCount", "0"); }
    public void setSubscriptionCount(String value) { put("SubscriptionCount", value); }
    public String getUserGrade() { return get("UserGrade", ""); }
    public void setUserGrade(String value) { put("UserGrade", value); }
    public String getUserIcon() { return get("UserIcon", ""); }
    public void setUserIcon(String value) { put("UserIcon", value); }
    public String getUserEmail() { return get("UserEmail", ""); }
    public void setUserEmail(String value) { put("UserEmail", value); }
    public String getUserSex() { return get("UserSex", ""); }
    public void setUserSex(String value) { put("UserSex", value); }
    public String getPersonalized() { return get("Personalized", ""); }
    public void setPersonalized(String value) { put("Personalized", value); }
    public void setNewAttention(String value) { put("NewAttention", value); }
    public void setNewMessage(String value) { put("NewMessage", value); }
    public void setNewFans(String value) { put("NewFans", value); }
    public String getTeacherId() { return get("TeacherId", ""); }
    public void setTeacherId(String value) { put("TeacherId", value); }
    public String getLCMemberID() { return get("LCMemberID", ""); }
    public void setLCMemberID(String value) { put("LCMemberID", value); }
    /**
     * -1 marks a level that was never stored, because any real level is written through
     * setLCMemberLevelID.
     */
    public int getLCMemberLevelID() { return sp.getInt("LCMemberLevelID", -1); }
    public void setLCMemberLevelID(int value) { sp.edit().putInt("LCMemberLevelID", value).apply(); }
    public String getLCPassWord() { return get("LCPassWord", ""); }
    public void setLCPassWord(String value) { put("LCPassWord", value); }
    public String getLCNickName() { return get("LCNickName", ""); }
    public void setLCNickName(String value) { put("LCNickName", value); }
    public String getOpenID() { return get("OpenID", ""); }
    public void setOpenID(String value) { put("OpenID", value); }
    public String getLoginType() { return get("LoginType", ""); }
    public void setLoginType(String value) { put("LoginType", value); }
    public String getClientId() { return get("ClientId", ""); }
    public void setClientId(String value) { put("ClientId", value); }
    /** Epoch ms of the newest reply seen. */
    public String getReplyTime() { return get("ReplyTime", "0"); }
    public void setReplyTime(String value) { put("ReplyTime", value); }
    /** Epoch ms of the newest system message seen. */
    public String getSystemTime() { return get("SystemTime", "0"); }
    public void setSystemTime(String value) { put("SystemTime", value); }
    /**
     * 0 until setLoginTimer has stored a value.
     */
    public long getLoginTimer() { return sp.getLong("LoginTimer", 0); }
    public void setLoginTimer(long value) { sp.edit().putLong("LoginTimer", value).apply(); }
    /** The start date of the last activity shown on the home screen. */
    public String getActivitysTimer() { return get("ActivitysTimer", ""); }
    public void setActivitysTimer(String value) { put("ActivitysTimer", value); }

    public AppDataInstance getAppDataInstance() {
        // Built on first call; later calls return the same object, so its state lasts for the life
        // of the process.
        if (appDataInstance == null) appDataInstance = new AppDataInstance(this);
        return appDataInstance;
    }

    public SqliteTools getDbTools() {
        // The SqliteTools wraps a CacheDatabase on this context, so every caller shares one cache
        // database helper.
        if (dbTools == null) dbTools = new SqliteTools(new CacheDatabase(this));
        return dbTools;
    }

    public DBAdapter getUserDb() {
        if (userDb == null) userDb = new DBAdapter(this);
        return userDb;
    }

    /** Masks the words listed one a line in the asset sensitive_words.txt. */
    public SensitivewordUtils getSensitivewordUtils() {
        // Built once; the object is stored even when reading failed, so a failed read is not
        // retried while the process runs.
        if (sensitivewordUtils == null) {
            Set<String> words = new HashSet<>();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("sensitive_words.txt"), "UTF-8"));
                for (String line; (line = reader.readLine()) != null; ) {
                    // Lines are trimmed and blank lines skipped, so a line of only spaces adds no
                    // word; the set drops repeated words.
                    if (line.trim().length() > 0) words.add(line.trim());
                }
                reader.close();
            } catch (IOException e) {
                // Without the list nothing is masked.
            }
            // If the asset fails partway, the words read before the failure are kept.
            sensitivewordUtils = new SensitivewordUtils(words);
        }
        return sensitivewordUtils;
    }

    /** The distribution channel, which the server names as an edition's EditionName. */
    public String getTrenchChannel() {
        return BuildConfig.FLAVOR;
    }

    /** Whether the server's edition code is newer than this build. */
    public boolean updataApp(int code, String name) {
        // Only the code is compared: for example a server code of 12 against a build code of 11
        // gives true, and an equal code gives false.
        return code > getVersionCode();
    }

    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /** Screen width and height in pixels. */
    public int[] getScreenWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Index 0 holds the width and index 1 the height.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Quotes of every product of an exchange. */
    public String getMarketNewestUrl(String exchangeCode) {
        // Code is left empty, and the exchange is appended as given: for example exchange "X"
        // gives the base URL followed by "&Exchange=X&Code=".
        return ConstantsHuaDi.GETDATASOURCEBYTOP + "&Exchange=" + exchangeCode + "&Code=";
    }

    /**
     * Holds the word set passed in by getSensitivewordUtils; the masking reads the set and never
     * changes it.
     */
    public static class SensitivewordUtils {
        private final Set<String> words;

        SensitivewordUtils(Set<String> words) {
            this.words = words;
        }

        /**
         * Replaces each listed word in text by replaceChar once per character; where words overlap
         * at one place, matchType 1 takes the shortest and 2 the longest.
         */
        public String replaceSensitiveWord(String text, int matchType, String replaceChar) {
            // text must not be null. The text is walked from left to right, and at each index
            // every word is tried as a prefix there.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); ) {
                int length = 0;
                for (String word : words) {
                    // With matchType 1 a word replaces the current pick only if it is shorter; any
                    // other matchType takes a word at least as long. For example, with words "ab"
                    // and "abc" and text "abcd", matchType 1 gives "**cd" and matchType 2 gives
                    // "***d".
                    if (text.startsWith(word, i) && (length == 0 || (matchType == 1) == (word.length() < length))) {
                        length = word.length();
                    }
                }
                // When no word starts here, the character is copied and the scan moves one place
                // on.
                if (length == 0) {
                    sb.append(text.charAt(i++));
                } else {
                    // A match is replaced by one replaceChar per matched character, and the scan
                    // then jumps past the match, so matches never overlap.
                    for (int j = 0; j < length; j++) sb.append(replaceChar);
                    i += length;
                }
            }
            return sb.toString();
        }
    }
}
