/*
 * Glide helpers for ImageView, which Java sees as the class ImageViewExt. Each call starts a
 * request tied to the view, and into(view) replaces any earlier request into that same view.
 */
@file:JvmName("ImageViewExt")

package com.galberio.module_framework.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads a url, path, Uri, File or resource id into the view through Glide. */
fun ImageView.loadImage(model: Any?) = Glide.with(this).load(model).into(this)

/**
 * The block configures a fresh RequestOptions. Example: { circleCrop() }.
 */
fun ImageView.loadImage(model: Any?, options: RequestOptions.() -> Unit) =
    Glide.with(this).load(model).apply(RequestOptions().apply(options)).into(this)

/** Java form for the data-binding classes; placeholder and error are drawable or mipmap ids. */
fun load(view: ImageView, model: Any?, placeholder: Int?, error: Int?, options: RequestOptions?) {
    var request = Glide.with(view).load(model)
    // A null placeholder, error or options skips that step and leaves Glide's default.
    placeholder?.let { request = request.placeholder(it) }
    error?.let { request = request.error(it) }
    options?.let { request = request.apply(it) }
    request.into(view)
}
