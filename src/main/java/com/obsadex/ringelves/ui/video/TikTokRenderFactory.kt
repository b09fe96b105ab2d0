/*
 * Supplies the video player with texture render views whose scale type is fixed to center crop.
 */
package com.obsadex.ringelves.ui.video

import android.content.Context
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

/** Render views that fill the feed page, cropping the video to it. */
object TikTokRenderFactory {
    fun create(): RenderViewFactory = object : RenderViewFactory() {
        override fun createRenderView(context: Context): IRenderView =
            object : TextureRenderView(context) {
                // Whatever scale type the player asks for is ignored, so the video always fills
                // the view and its edges are cropped.
                override fun setScaleType(scaleType: Int) = super.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
            }
    }
}
