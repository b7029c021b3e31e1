/*
 * Handles the reply to the category request. On error it posts an offline alert, and on success it
 * posts a runnable that hides the loading dialog. On finish it parses the category list, clears
 * the subscribe flag of each category whose id appears in the saved "categoryIds" text, and posts
 * the list to the activity.
 */
package com.rennolin.dsatmobile;

import android.text.TextUtils;

import com.britetix.util.SPUtils;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.callback.JsonCallback;
import com.rennolin.dsatmobile.classess.Category;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.ApiClient;

import org.json.JSONException;

import java.util.Arrays;
import java.util.List;

class CategoryRequestCallback extends JsonCallback {
    /**
     * Link back through which every posted runnable reaches the settings activity.
     */
    final FetchCategoriesRunnable fetcher;

    CategoryRequestCallback(FetchCategoriesRunnable fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onError(Exception e) {
        ThreadUtils.post(new OfflineAlertRunnable(this));
    }

    @Override
    public void onSuccess() {
        ThreadUtils.post(new HideLoadingRunnable(this));
    }

    @Override
    public void onFinish() throws JSONException {
        // When the reply has no "messageCategoryList" key, a JSONException leaves onFinish and
        // nothing is posted.
        List cates = ApiClient.parseList(json.getString("messageCategoryList"), Category.class);
        String subscribedIds = SPUtils.getString("categoryIds");
        // Saved ids name the categories switched off. With none saved, every category keeps the
        // flag parsed from the reply. E.g. "3", separator, "7" unsubscribes categories 3 and 7.
        if (!TextUtils.isEmpty(subscribedIds)) {
            List<String> idList = Arrays.asList(subscribedIds.split(AppUtils.getSeparator()));
            for (Category c : (List<Category>) cates) {
                for (String s : idList) {
                    // Ids are compared as text, so a saved id must match String.valueOf of the
                    // category id exactly.
                    if (s.equals(String.valueOf(c.getId()))) {
                        c.setSubscribe(false);
                        break;
                    }
                }
            }
        }
        ThreadUtils.post(new UpdateCategoriesRunnable(this, cates));
    }
}
