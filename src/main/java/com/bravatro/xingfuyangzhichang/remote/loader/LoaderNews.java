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

import d.a.l;

import j.q.d_2;
import j.q.e_2;
import j.q.i_2;
import j.q.j_2;
import j.q.n;
import j.q.w;

import java.util.List;
import java.util.Map;

/**
 * 新闻加载器
 */

public class LoaderNews extends BaseLoader {

    public static LoaderNews getInstance() {
        return LoaderNewsHolder.INSTANCE;
    }

    private LoaderNews() {
    }

    public int requestTimes;

    /**
     * 获取新闻
     */
    public l<List<VmNews.NewsKH>> news(String typeId) {
        if (requestTimes < 10) {//只累计前10次请求的次数
            requestTimes = Pref.getInt("request_news_times", 0);
            Pref.edit().putInt("request_news_times", requestTimes + 1).apply();
        }

        return ApiServiceManager.instance().getApiService(NewsService.class)
                .news(apiRecommend("api/news/"), Headers.headers(), HApi.getBaskKey(), Params.instance()
                        .put("typeId", typeId)
                        .put("userId", App.userId()).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }



    public interface NewsService {
        @e_2
        @n
        l<BaseResponse<List<VmNews.NewsKH>>> news(@w String url, @j_2 Map<String, Object> header, @i_2("base-key") String apiSign, @d_2 Map<String, Object> body);

    }

    public static class LoaderNewsHolder {
        public final static LoaderNews INSTANCE = new LoaderNews();
    }

}
