package co.tallato.testing;

import android.content.res.AssetManager;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implements;

/** Test shadow for an organization with fare-medium rows (whose home checks the questions) whose conf asks for security questions (on sign-up and in settings). */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class SecurityQuestionsConf extends FareMediumHomeConf {
    @Override
    protected void edit(JsonObject conf) {
        super.edit(conf);
        conf.getAsJsonObject("configuration").getAsJsonObject("security_question").addProperty("is_enabled", true);
    }
}
