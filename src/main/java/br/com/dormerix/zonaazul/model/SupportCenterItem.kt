package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of the support center list: title and detail texts, and the url it opens (an http
 * page in the web view, or an app deep link).
 */
@Parcelize
data class SupportCenterItem(
        val title: String? = null,
        val detail: String? = null,
        val url: String? = null,
) : Parcelable
