package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

/**
 * One episode in IndexList's list. No screen reads its fields.
 */
public class VedioEpisodeBean implements Serializable {
}
