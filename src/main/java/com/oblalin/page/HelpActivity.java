/*
 * Intro pager of seven views: a blank view, four images, an inflated page holding the start
 * button, and another blank view. The pager opens on item 1, the first real page, and an indicator
 * image is positioned over a frame sized for the five real pages. Page changes are passed to
 * MyOnPageChangeListener.
 */
package com.oblalin.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblalin.R;
import com.oblalin.helper.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends MyActivity {

	// 存放要显示的页面
	List pages;

	ViewPager pager;
	ImageView indicator;
	// 当前页
	int currentPage = 1;
	// 指示点图片的宽度
	int pageWidth;
	private View startButton;

	private ImageView createPageImage(int pageResId) {
		ImageView view = new ImageView(this);
		view.setImageResource(pageResId);
		// CENTER_CROP fills the page and trims the image rather than leaving bars around it.
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);

		pages = new ArrayList();
		// 第一张和最后一张分别用于：第一页向左滑动到第一张的循环、最后一页向右滑动到最后一张的循环
		pages.add(new View(this));
		pages.add(createPageImage(R.drawable.welcome_01));
		pages.add(createPageImage(R.drawable.welcome_02));
		pages.add(createPageImage(R.drawable.welcome_03));
		pages.add(createPageImage(R.drawable.welcome_04));

		View startPageView = LayoutInflater.from(this).inflate(R.layout.help_page5, null);

		startButton = startPageView.findViewById(R.id.start_button);
		startButton.setOnClickListener(new HelpCloseListener(this));

		pages.add(startPageView);
		pages.add(new View(this));
		indicator = (ImageView) findViewById(R.id.indicator);
		LinearLayout frame = (LinearLayout) findViewById(R.id.frame);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.line_100);
		// pageWidth is taken from the decoded bitmap's width, so it is in pixels, like
		// widthPixels.
		pageWidth = bmp.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕区域
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 求得屏幕的宽度
		int screenW = dm.widthPixels;
		// 二分之一屏幕宽度-所有数字的总宽度的二分之一 为第一个数字的前面的空格
		int blankWidth = (screenW - pageWidth * (pages.size() - 2)) / 2;
		// 将该空格转入matrix中
		Matrix matrix = new Matrix();
		// On a 720 px screen with a 100 px indicator image, the five real pages give an offset of
		// (720 - 500) / 2 = 110 px. Integer division drops any odd pixel, and a screen narrower
		// than 500 px gives a negative shift.
		matrix.postTranslate(blankWidth, 0);
		// 设置指示图片的初始位置
		indicator.setImageMatrix(matrix);

		ViewGroup.LayoutParams lpPara = frame.getLayoutParams();
		// 设置整个布局的宽度=图片的宽度*数字的个数
		lpPara.width = pageWidth * (pages.size() - 2);
		// 让设置好的参数再次写入
		frame.setLayoutParams(lpPara);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MyPagerAdapter(this, pages));
		// Item 1 matches currentPage = 1 and skips the leading blank view.
		pager.setCurrentItem(1);
		// 页面改变事件
		pager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

}
