// Stand-in for linkin common's image task order.
package com.linkin.common.universalimageloader.core.assist;

/**
 * Only LIFO here; Universal Image Loader also has FIFO.
 */
public enum QueueProcessingType {
    LIFO
}
