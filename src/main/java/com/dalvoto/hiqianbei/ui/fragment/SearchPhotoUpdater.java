/*
 * Runnable that looks up each result's first photo file through LeanCloudRepository. It writes an
 * 80x80 thumbnail URL into the matching entry of the adapter's mentor binder, then sends message
 * code 100013 to the controller's handler after each update.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.avos.avoscloud.AVFile;
import com.dalvoto.hiqianbei.model.bean.SearchResult;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.List;

class SearchPhotoUpdater implements Runnable {

    final SearchController fragment;
    /**
     * Raw list: run casts every element to SearchResult.
     */
    final List results;

    SearchPhotoUpdater(SearchController fragment, List results) {
      this.fragment = fragment;
      this.results = results;
    }

    @Override
    public void run() {
      for (int i = 0; i < results.size(); i++) {
        AVFile file = LeanCloudRepository.getInstance().getFirstPhotoFile((SearchResult) results.get(i));
        // A null file skips that result. A null or empty binder list means there is nothing to
        // update.
        if (file != null) {
          if (fragment.resultAdapter.getMentorBinder().getResults() != null && fragment.resultAdapter.getMentorBinder().getResults().size() > 0) {
            // Give the first entry whose first photo matches the loaded file a thumbnail URL
            for (SearchResult mentor : fragment.resultAdapter.getMentorBinder().getResults()) {
              if (mentor.getPhotos() != null && mentor.getPhotos().size() > 0 && mentor.getPhotos().get(0).getObjectId().equals(file.getObjectId())) {
                mentor.getPhotos().get(0).setUrl(file.getThumbnailUrl(false, 80, 80));
                fragment.handler.sendEmptyMessage(100013);
                // The break updates one entry per file, so a later entry sharing the same first
                // photo keeps its old URL.
                break;
              }
            }
          }
        }
      }
    }
  }
