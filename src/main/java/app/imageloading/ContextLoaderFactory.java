/*
 * Factory that ignores the multi-factory it is given and, on each build call, returns a new
 * ContextModelLoader for the stored context with 1 as its second argument.
 */
package app.imageloading;

import android.content.Context;

import model.ContextModelLoader;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

public final class ContextLoaderFactory implements ModelLoaderFactory {

    public final Context context;

    public ContextLoaderFactory( Context context ) {
        this.context = context;
    }

    @Override
    public ModelLoader build( MultiModelLoaderFactory multiFactory ) {
        return new ContextModelLoader( context, 1 );
    }
}
