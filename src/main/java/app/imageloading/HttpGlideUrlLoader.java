/*
 * Loads GlideUrl models over HTTP. Each request may first swap the URL for an equal instance held
 * in the optional model cache, then pairs it with an HttpUrlFetcher whose timeout is the Integer
 * read for TIMEOUT from the request options. handles accepts every model, but buildLoadData casts
 * it to GlideUrl.
 */
package app.imageloading;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import lru.LruCache;

import model.GlideUrl;
import model.LoadData;
import model.ModelCache;
import model.ModelKey;
import model.ModelLoader;
import model.ModelLruCache;

import options.Option;
import options.Options;

public final class HttpGlideUrlLoader implements ModelLoader {

    public static final Option TIMEOUT =
            Option.of( 2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout" );

    public final ModelCache loader;

    public HttpGlideUrlLoader( ModelCache loader ) {
        this.loader = loader;
    }

    @Override
    public boolean handles( Object o ) {
        return true;
    }

    @Override
    public LoadData buildLoadData( Object o, int width, int height, Options options ) {
        GlideUrl obj = (GlideUrl)o;
        ModelCache cache = loader;
        // With no cache, the URL passed in is used as it is.
        if( cache != null ) {
            LruCache lruCache = (ModelLruCache)cache.cache;
            ModelKey key = ModelKey.get( obj );
            Object value = lruCache.get( key );
            // hand the key back to the shared pool
            ArrayDeque queue = ModelKey.queue;
            synchronized( queue ) {
                queue.offer( key );
            }
            GlideUrl cached = (GlideUrl)value;
            // On a miss, the URL is stored under a newly obtained key and kept. On a hit, the
            // cached instance replaces it, so later requests for an equal URL get that same
            // object.
            if( cached == null ) {
                lruCache.put( ModelKey.get( obj ), obj );
            } else {
                obj = cached;
            }
        }
        int timeout = ((Integer)options.get( TIMEOUT )).intValue();
        return new LoadData( obj, new HttpUrlFetcher( obj, timeout ) );
    }
}
