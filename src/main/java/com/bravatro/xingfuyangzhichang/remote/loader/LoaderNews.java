/*
 * Fetches a news list for a type id with a form POST to the recommend API, and keeps a count of
 * the first ten calls in preferences. news() first updates the requestTimes field and the stored
 * count. It then posts typeId and userId with the shared headers plus a base-key header, unwraps
 * BaseResponse through DataFunction, and composes the RxUtil scheduler transformer.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.Pref;
import com.android.base.helper.RxUtil;
import com.android.base.net.ApiServiceManager;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.application.App;
import com.bravatro.xingfuyangzhichang.manager.helper.HApi;
import com.bravatro.xingfuyangzhichang.model.VmNews;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

/**
 * 新闻加载器
 */

public class LoaderNews extends BaseLoader {

    /**
     * Returns the instance that LoaderNewsHolder creates on first access.
     */
    public static LoaderNews getInstance() {
        return LoaderNewsHolder.INSTANCE;
    }

    private LoaderNews() {
    }

    /**
     * This mirrors the stored count. While it is below 10 it is refreshed from Pref on each call,
     * and once it reaches 10 Pref is no longer read.
     */
    public int requestTimes;

    /**
     * 获取新闻
     */
    public Observable<List<VmNews.NewsKH>> news(String typeId) {
        // For example, a stored count of 9 is read into requestTimes, raised to 10 and written
        // back; later calls see 10 and skip this block. The count is taken when the Observable is
        // built, whether or not it is ever subscribed.
        if (requestTimes < 10) {//只累计前10次请求的次数
            requestTimes = Pref.getInt("request_news_times", 0);
            if (requestTimes < 10) Pref.edit().putInt("request_news_times", ++requestTimes).apply();
        }

        // This uses apiRecommend rather than api(). It also sends HApi.getBaseKey() as the
        // base-key header next to the shared header map.
        return ApiServiceManager.instance().getApiService(NewsService.class)
                .news(apiRecommend("api/news/"), Headers.headers(), HApi.getBaseKey(), Params.instance()
                        .put("typeId", typeId)
                        .put("userId", App.userId()).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }



    public interface NewsService {
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<List<VmNews.NewsKH>>> news(@Url String url, @HeaderMap Map<String, Object> header, @Header("base-key") String apiSign, @FieldMap Map<String, Object> body);

    }

    public static class LoaderNewsHolder {
        public final static LoaderNews INSTANCE = new LoaderNews();
    }

}
