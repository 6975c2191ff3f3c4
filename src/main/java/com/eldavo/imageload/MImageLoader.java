/*
 * Sets up and uses the Universal Image Loader singleton. initImageLoader builds one configuration
 * (two download threads, lowered thread priority, newest tasks first, an LRU memory cache, debug
 * logging) with getOption's display options as its default. The displayImage methods go straight
 * to the library singleton, so they rely on initImageLoader having run first. getOption builds its
 * options once and keeps them in a static field.
 */
package com.eldavo.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eldavo.R;

public class MImageLoader {
    private static volatile ImageLoader instance;
    private static DisplayImageOptions options;

    /**
     * Uses the default display options set in initImageLoader, so the logo placeholder and caching
     * rules apply here too.
     */
    public static void displayImage(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    /**
     * Same as the two-argument form, with the listener receiving the loading callbacks for this
     * request.
     */
    public static void displayImage(String imageUrl, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, listener);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Call once before any displayImage call, since both display methods use the library singleton
     * this configures.
     */
    public static void initImageLoader(Context context) {

        // The LRU cache gets 2 * 1024 * 1024 = 2,097,152 bytes; cached bitmaps are held to at most
        // 240 by 400 pixels.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(2)//多线程下载图片时，允许的最大线程数
                .memoryCacheExtraOptions(240, 400)// 缓存进内存的图片的最大宽高
                .defaultDisplayImageOptions(getOption())
                .threadPriority(Thread.NORM_PRIORITY - 2)//拉低优先级
                .denyCacheImageMultipleSizesInMemory()//内存中同一图片只缓存一种尺寸
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))

                .memoryCacheSize(3 * 1024 * 1024)
                .writeDebugLogs() // 把loader的日志信息打印出来
                .build();//开始构建

        //用构造好的配置初始化ImageLoader
        ImageLoader.getInstance().init(config);

    }

    /**
     * Built on first call and reused afterwards; there is no locking, so two first calls made at
     * once could each build an instance.
     */
    public static DisplayImageOptions getOption() {
        if (options == null) {
            // The same logo shows while loading, for an empty URI and on failure; RGB_565 uses two
            // bytes per pixel instead of four, and IN_SAMPLE_INT decodes at an integer subsampling
            // factor.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.icon_login_logo)
                    .showImageForEmptyUri(R.mipmap.icon_login_logo)
                    .showImageOnFail(R.mipmap.icon_login_logo)
                    .cacheOnDisc(true)
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
        }
        return options;
    }
}
