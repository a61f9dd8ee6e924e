/*
 * Builds loads for MediaStore content URIs from API level 29 upward. handles filters by SDK level
 * and by URI kind. buildLoadData keys each load by the URI and hands the application context, both
 * wrapped loaders, the requested size, the options and the data class to a MediaStoreUriFetcher.
 */
package app.imageloading;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import keys.ObjectKey;

import model.LoadData;
import model.ModelLoader;

import options.Options;

import util.Utils;

public final class MediaStoreUriLoader implements ModelLoader {

    public final Context appContext;
    public final ModelLoader uriLoader;
    public final ModelLoader streamLoader;
    public final Class dataClass;

    public MediaStoreUriLoader( Context context, ModelLoader uriLoader, ModelLoader streamLoader, Class dataClass ) {
        // Keeps the application context rather than the context passed in, which may be
        // shorter-lived.
        appContext = context.getApplicationContext();
        this.uriLoader = uriLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public boolean handles( Object o ) {
        if( Build.VERSION.SDK_INT < 29 )
            return false;

        return Utils.isMediaStoreUri( (Uri)o );
    }

    @Override
    public LoadData buildLoadData( Object o, int width, int height, Options options ) {
        Uri uri = (Uri)o;
        ObjectKey key = new ObjectKey( uri );
        // reading the static field makes sure the fetcher class is initialized
        Object sharedValue = MediaStoreUriFetcher.sharedValue;
        return new LoadData( key, new MediaStoreUriFetcher( appContext, uriLoader, streamLoader, uri, width, height, options, dataClass ) );
    }
}
