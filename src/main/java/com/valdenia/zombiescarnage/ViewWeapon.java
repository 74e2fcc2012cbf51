/*
 * Draws one weapon slot as a TextView whose size is fixed at construction from its background
 * bitmap, scaled by the game's ratio. Each draw paints a halo image when selected, or a plain
 * image otherwise, then the text on top. When selected, a border is drawn in white if there is
 * ammo and in black if not. When not selected and forced for the tutorial, a red-border image is
 * laid over the plain one. The two Paint objects are static, so all slots share them.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ViewWeapon extends TextView {

	/**
	 * Created by the first instance's initViewWeapon; its colour is set again on every selected
	 * draw, so no slot leaves a stale colour for another.
	 */
	private static Paint _paintBorder = null;
	private static Paint _bitmapPaint = null;
	/**
	 * Measured size: background bitmap size times GameActivity.instance._ratio; for example,
	 * 100x80 at ratio 1.5 gives 150x120.
	 */
	private int _width = 0;
	private int _height = 0;
	private Bitmap _selectedBitmap = null;
	private Bitmap _notSelectedBitmap = null;
	private Bitmap _tutoBitmap = null;
	private boolean _hasAmmo = false;
	private boolean _isSelected = false;
	private boolean _isForcedForTuto = false;
	
	public ViewWeapon(Context context) {
		super(context);
		initViewWeapon(context);
	}

	public ViewWeapon(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewWeapon(context);
	}

	public ViewWeapon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViewWeapon(context);
	}

	private void initViewWeapon(Context context) {
		BitmapDrawable bmd;
		// Precondition: the view must already have a BitmapDrawable background; any other drawable
		// type makes this cast throw.
		bmd = (BitmapDrawable) getBackground();
		_width = (int)(bmd.getBitmap().getWidth() * GameActivity.instance._ratio);
		_height = (int)(bmd.getBitmap().getHeight() * GameActivity.instance._ratio);

		float textSize = this.getTextSize();
		// Rescales the text like the images: 20 with _textRatio 2 and _ratio 1.5 becomes 15.
		textSize = textSize / GameActivity.instance._textRatio * GameActivity.instance._ratio;
		this.setTextSize(textSize);
		
		if (_paintBorder == null) {
			_paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
			_paintBorder.setStyle(Paint.Style.STROKE);
			_paintBorder.setColor(context.getResources().getColor(R.color.white));
			_paintBorder.setAntiAlias(true);		
		}

		if (_bitmapPaint == null) {
			_bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			_bitmapPaint.setAntiAlias(true);
		}
		
		_selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.halo);
		_notSelectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_halo);
		_tutoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.red_borders);
	}
	
	/**
	 * Does not call invalidate; the new state shows on the next draw.
	 */
	public void setSelectionStatus(boolean isSelected, boolean hasAmmo) {
		_isSelected = isSelected;
		_hasAmmo = hasAmmo;
	}
	
	/**
	 * The flag stays set until a selected draw clears it.
	 */
	public void setForcedForTuto() {
		_isForcedForTuto= true;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs, so layout always gets the bitmap-derived size.
		this.setMeasuredDimension(_width, _height);
	}

	public Rect getRect() {
		return new Rect(0, 0, _width, _height);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (_isSelected) {
			// Selecting the slot ends the tutorial highlight for good; deselecting later shows no
			// red borders unless setForcedForTuto is called again.
			_isForcedForTuto = false;
			if (_selectedBitmap != null) {
				canvas.drawBitmap(_selectedBitmap, null, getRect(), _bitmapPaint);
			}
			if (_hasAmmo) {
				_paintBorder.setColor(this.getContext().getResources().getColor(R.color.white));
			} else {
				_paintBorder.setColor(this.getContext().getResources().getColor(R.color.black));
			}
			// Inset by 1 pixel and sized to the laid-out view, so the stroke stays inside the
			// bounds.
			canvas.drawRect(1, 1, this.getWidth() - 1, this.getHeight() - 1, _paintBorder);
		} else {
			if (_notSelectedBitmap != null) {
				canvas.drawBitmap(_notSelectedBitmap, null, getRect(), _bitmapPaint);
			}
			if (_isForcedForTuto) {
				if (_tutoBitmap != null) {
					canvas.drawBitmap(_tutoBitmap, null, getRect(), _bitmapPaint);
				}
			}
		}
		// Drawn last, so the ammo text sits above the images.
		super.onDraw(canvas);
	}
	
}
