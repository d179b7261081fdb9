/*
 * Defines how a view takes part in an alpha animation through a float value of its own. An
 * ObjectAnimator drives AlphaValueProperty, which writes each animated value through setAlphaValue
 * and reads it back through getAlphaValue. WeakAnimatorListener passes the animator's lifecycle on
 * to onStart, onCancel and onEnd. AlphaAnimators sets an AlphaInfo with the view and the start and
 * end values before it builds the animator.
 */
package com.dalvoto.hiqianbei.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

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
	
	/**
	 * AlphaValueProperty.setValue calls this on each animation frame with the value interpolated
	 * between the start and end alphas.
	 */
	public void setAlphaValue(float alphaValue);
	
	public void setAlphaInfo(AlphaInfo info);
	
	public void onStart();
	public void onEnd();
	/**
	 * 被取消
	 */
	public void onCancel();
	
	
	/**
	 * AnimatorHandle.getTargetHandle reads this, and only while the handle's own animation is not
	 * running.
	 */
	public AnimatorHandle getAnimatorHandle();
	
	/**
	 * AlphaAnimator value property
	 * 
	 */
	public static class AlphaValueProperty extends com.nineoldandroids.util.FloatProperty<AlphaAnimator> {
		public AlphaValueProperty() {
			// Values move through setValue and get below.
			super("AlphaValue");
		}
		@Override
		public void setValue(AlphaAnimator object, float value) {
			object.setAlphaValue(value);
		}
		@Override
		public Float get(AlphaAnimator object) {
			return object.getAlphaValue();
		}
	}
	
	/**
	 * Holds the animator weakly so a registered listener does not keep it reachable. Callbacks onAnimationStart,
	 * onAnimationCancel and onAnimationEnd forward to onStart, onCancel and onEnd.
	 */
	public static class WeakAnimatorListener extends EmptyAnimatorListener{

		WeakReference<AlphaAnimator> animatorRef;
		WeakAnimatorListener(AlphaAnimator animator){
			animatorRef = new WeakReference<AlphaAnimator>(animator);
		}
		
		@Override
		public void onAnimationStart(Animator animation) {
			animatorRef.get().onStart();
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {
			animatorRef.get().onCancel();
		}
		
		@Override
		public void onAnimationEnd(Animator animation) {
			animatorRef.get().onEnd();
		}
	}
	
	public static class EmptyAnimatorListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {
		}
		@Override
		public void onAnimationEnd(Animator animation) {
		}
		@Override
		public void onAnimationCancel(Animator animation) {
		}
		@Override
		public void onAnimationRepeat(Animator animation) {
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
		 * Checks only that a reference object was given, not that the view is still alive, so
		 * getView can return null even when this is true.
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
