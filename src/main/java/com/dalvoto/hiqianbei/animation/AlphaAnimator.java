package com.dalvoto.hiqianbei.animation;

import android.view.View;

import com.c.a.a_2;

import java.lang.ref.WeakReference;

/**
 * AlphaAnimator 动作透明度
 * 
 */
public interface AlphaAnimator {
	/**
	 * 透明度值
	 * @return 透明度值
	 */
	public float getAlphaValue();
	
	public void setAlphaValue(float alphaValue);
	
	public void setAlphaInfo(AlphaInfo info);
	
	public void onStart();
	public void onEnd();
	/**
	 * 被取消
	 */
	public void onCancel();
	
	
	public AnimatorHandle getAnimatorHandle();
	
	/**
	 * AlphaAnimator value property
	 * 
	 */
	public static class AlphaValueProperty extends com.c.b.a_2<AlphaAnimator> {
		public AlphaValueProperty() {
			super("AlphaValue");
		}
		@Override
		public void a(AlphaAnimator object, float value) {
			object.setAlphaValue(value);
		}
		@Override
		public Float a(AlphaAnimator object) {
			return object.getAlphaValue();
		}
	}
	
	/**
	 * Holds the animator weakly so a registered listener does not keep it reachable. Callbacks a,
	 * c and b forward to onStart, onCancel and onEnd.
	 */
	public static class WeakAnimatorListener extends EmptyAnimatorListener{

		WeakReference<AlphaAnimator> animatorRef;
		WeakAnimatorListener(AlphaAnimator animator){
			animatorRef = new WeakReference<AlphaAnimator>(animator);
		}
		
		@Override
		public void a(a_2 animation) {
			animatorRef.get().onStart();
		}
		
		@Override
		public void c(a_2 animation) {
			animatorRef.get().onCancel();
		}
		
		@Override
		public void b(a_2 animation) {
			animatorRef.get().onEnd();
		}
	}
	
	/**
	 * All four callbacks do nothing. Subclasses override only what they need.
	 */
	public static class EmptyAnimatorListener implements a_2.a_3 {
		@Override
		public void a(a_2 animation) {
		}
		@Override
		public void b(a_2 animation) {
		}
		@Override
		public void c(a_2 animation) {
		}
		@Override
		public void d(a_2 animation) {
		}
	}

	/**
	 * 动画效果信息
	 */
	public static class AlphaInfo{
		/**
		 * Held weakly, so getView returns null once the view has been collected.
		 */
		private WeakReference<View> viewRef;
		private float startAlpha;
		private float endAlpha;
		
		public AlphaInfo(WeakReference<View> viewRef, float startAlpha, float endAlpha){
			this.startAlpha = startAlpha;
			this.endAlpha = endAlpha;
			this.viewRef = viewRef;
		}
		
		public View getView(){
			return this.viewRef.get();
		}
		
		/**
		 * Checks only that a reference was supplied. getView can still return null when this is
		 * true.
		 */
		public boolean hasView(){
			return this.viewRef != null;
		}
		
		public float getStartAlpha(){
			return this.startAlpha;
		}
		
		public float getEndAlpha(){
			return this.endAlpha;
		}
	}
	
}
