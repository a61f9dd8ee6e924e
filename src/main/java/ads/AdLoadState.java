/*
 * Stages of a cached ad, from not loaded to shown.
 */
package ads;

public enum AdLoadState
{
    NOT_LOADED, 
    LOADING, 
    LOADED, 
    SHOWN;
}
