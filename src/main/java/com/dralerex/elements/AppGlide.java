/*
 * Glide module hook that installs default load options on the builder. The options set both the
 * decoder format option and the GIF format option to PREFER_ARGB_8888, apply the STANDARD cache
 * strategy, and are stored on the builder inside an OptionsFactory.
 */
package com.dralerex.elements;

import android.content.Context;

import caching.CacheStrategy;

import com.bumptech.glide.h_2;

import decoding.DecoderOptions;

import gifs.GifDecodeOptions;

import imageformat.BitmapFormat;
import imageformat.OptionKey;

import modules.GlideModuleBase;

import requests.BaseOptions;
import requests.LoadOptions;

import shared.OptionsFactory;

public final class AppGlide extends GlideModuleBase
{
	@Override
	public final void configure(Context context, h_2 builder)
	{
		BaseOptions baseOptions = new LoadOptions();
		OptionKey formatOption = DecoderOptions.FORMAT_OPTION;
		BitmapFormat format = BitmapFormat.PREFER_ARGB_8888;
		// set is called through a BaseOptions reference, so each result is cast back to
		// LoadOptions to reach the next set and withCacheStrategy.
		LoadOptions options = (LoadOptions)((LoadOptions)baseOptions.set(formatOption, format).set(GifDecodeOptions.FORMAT_OPTION, format)).withCacheStrategy(CacheStrategy.STANDARD);
		builder.m = new OptionsFactory(6, options);
	}
}
