/*
 * Sets up and wraps the Universal Image Loader singleton. initImageLoader must run before any
 * displayImage call, because the library rejects display requests before init. It installs the
 * options from getOption as the defaults, so both displayImage overloads use them without passing
 * options. getOption builds those options once and reuses them.
 */
package com.eldavo.utils;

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
	
	private volatile static ImageLoader instance;
	private static DisplayImageOptions options;
	
	public static ImageLoader getInstance() {
		if (instance == null) {
			// Caches the library's own singleton, so this returns the same object as
			// ImageLoader.getInstance().
			instance = ImageLoader.getInstance();
		}
		return instance;
	}
	
	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
	
	public static void displayImage(String uri, ImageView imageView,
                                    ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, listener);
	}
	
	public static void initImageLoader(Context context) {
		// Two loader threads with LIFO queueing favour the most recent requests. The LRU memory
		// cache holds at most 2 * 1024 * 1024 = 2,097,152 bytes, and denying multiple sizes keeps
		// one cached bitmap per image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(2)   
                .memoryCacheExtraOptions(240, 400)   
                .defaultDisplayImageOptions(MImageLoader.getOption())
                .threadPriority(Thread.NORM_PRIORITY - 2)   
                .denyCacheImageMultipleSizesInMemory()   
                .tasksProcessingOrder(QueueProcessingType.LIFO)   
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))   
                .memoryCacheSize(3 * 1024 * 1024)     
                .writeDebugLogs()
                .build();
		ImageLoader.getInstance().init(config);
	}
	
	public static DisplayImageOptions getOption() {
		if (options == null) {
			// RGB_565 decoding uses two bytes per pixel instead of four and drops transparency,
			// and IN_SAMPLE_INT downsamples by a whole-number factor while decoding.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.img_loading)             //设置图片在加载时的状态           
            .showImageForEmptyUri(R.mipmap.img_loading)           //设置图片地址为空时的状态   
            .showImageOnFail(R.drawable.mine_avatar)               //设置图片加载失败时的状态  
            .cacheOnDisc(true)                                    //设置图片缓存在本地（SD卡）  
            .cacheInMemory(true)                                 //设置图片缓存在内存   
            .considerExifParams(true)                            //设置是否考虑图片的EXIF参数（旋转、翻转）  
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)            
            .bitmapConfig(Bitmap.Config.RGB_565)                 //设置图片的解码类型   
            .displayer(new SimpleBitmapDisplayer())              //设置图片的显示方式   
            .build();
		}
        
        return options;
	}

}
