/*
 * Single-method contract turning one resource handle into another, given options.
 */
package app.transcode;

import app.options.TransformOptions;
import app.resource.ResourceHandle;

public interface ResourceTransformer {
    ResourceHandle transform(ResourceHandle resource, TransformOptions options);
}
