package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

/**
 * Video details carried by IndexList and RecommendBean. No screen reads its fields.
 */
public class VedioBean implements Serializable {
}
