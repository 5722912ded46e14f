/*
 * Shows one of five fixed light-fixture descriptions, each with its own title image, chosen by the
 * "num" string extra on the launching Intent. initParams wires the back button and fills the title
 * image and the text view, and onClick and the ActivityEvent handler both close the screen.
 * onCreate registers the handler with EventBus by method name, so the method called
 * MajiaInfoActivity is the one that receives ActivityEvent posts.
 */
package com.sydavio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.utils.ActivityEvent;

import de.greenrobot.event.EventBus;

/**
 * 马甲信息
 * 
 * */
public class MajiaInfoActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@ViewInject(R.id.imageview_back) // 返回
	private ImageView imageview_back;

	@ViewInject(R.id.textview_info)
	private TextView textview_info;
	
	@ViewInject(R.id.imageview_title)
	private ImageView imageview_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this, "MajiaInfoActivity",
				ActivityEvent.class);
	}

	/**
	 * Receives ActivityEvent through the name given in onCreate, so renaming it stops delivery
	 * without a compile error. Only the value 37 closes the screen; every other value is ignored.
	 */
	public void MajiaInfoActivity(ActivityEvent e) {
		switch (e.getText()) {
		case 37:
			finish();
			break;

		default:
			break;
		}
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_majia_info_layout;
	}

	@Override
	protected void initParams() {
		imageview_back.setOnClickListener(this);
		// Values "1" to "5" each pick a drawable and a text. A missing extra falls back to the "1"
		// content, while any other string, such as "6", changes neither view and leaves the
		// layout's own content showing.
		String num=getIntent().getStringExtra("num");
		if(num!=null){
			if(num.equals("1")){
				imageview_title.setImageResource(R.drawable.majia1);
				textview_info.setText("    吊灯适合家庭中客厅或公共场所的大厅内使用，吊灯的花样最多、款式和风格也多种多样，常用的有欧式烛台吊灯、中式吊灯、水晶吊灯、羊皮纸吊灯、时尚吊灯、锥形罩花灯、尖扁罩花灯、束腰罩花灯、五叉圆球吊灯、玉兰罩花灯、橄榄吊灯等。用于居室的分单头吊灯和多头吊灯两种，前者多用于卧室、餐厅；后者宜装在客厅里。吊灯的安装高度，其最低点应离地面不小于2.2米");
			}else if(num.equals("2")){
				imageview_title.setImageResource(R.drawable.majia2);
				textview_info.setText("    吸顶灯常用的有方罩吸顶灯、圆球吸顶灯、尖扁圆吸顶灯、半圆球吸顶灯、半扁球吸顶灯、小长方罩吸顶灯等。吸顶灯适合于客厅、卧室、厨房、卫生间等处照明。吸顶灯可直接装在天花板上，安装简易，款式简单大方，赋予空间清朗明快的感觉。吸顶灯有带遥控和不带遥控两种，带遥控的吸顶灯开关方便，适合用于卧室中。吸顶灯的灯罩材质一般是塑料、有机玻璃的，玻璃灯罩很少了 。");
			}else if(num.equals("3")){
				imageview_title.setImageResource(R.drawable.majia3);
				textview_info.setText("    落地灯常用作局部照明，不讲全面性，而强调移动的便利，对于角落气氛的营造十分实用。落地灯的采光方式若是直接向下投射，适合阅读等需要精神集中的活动，若是间接照明，可以调整整体的光线变化。落地灯一般放在沙发拐角处，落地灯的灯光柔和，晚上看电视时，效果很好。落地灯的灯罩材质种类丰富，消费者可根据自己的喜好选择。许多人喜欢带小台面的落地灯，因为可以把固定电话放在小台面上。");
			}else if(num.equals("4")){
				imageview_title.setImageResource(R.drawable.majia4);
				textview_info.setText("    壁灯适合于卧室、卫生间照明。常用的有双头玉兰壁灯、双头橄榄壁灯、双头鼓形壁灯、双头花边杯壁灯、玉柱壁灯、镜前壁灯等。壁灯的安装高度，其灯泡应离地面不小于1.8米。铁艺锻打壁灯、全铜壁灯、羊皮壁灯等都属于中高档壁灯，其中铁艺锻打壁灯销量最好。除此之外，还有一种带灯带画的数码万年历壁挂灯，这种壁挂灯有照明、装饰作用，又能作日历，很受消费者欢迎");
			}else if(num.equals("5")){
				imageview_title.setImageResource(R.drawable.majia5);
				textview_info.setText("    台灯按材质分陶瓷灯、木灯、铁艺灯、铜灯、树脂灯、水晶灯\u00a0等，按功能分护眼台灯、装饰台灯、工作台灯等，按光源分灯泡、插拔灯管、灯珠台灯等。一般客厅、卧室等用装饰台灯，工作台、学习台用节能护眼台灯，但节能灯不能调光。台灯的灯罩颜色和样式繁多，比较常用于高雅的餐厅和家庭内使用，对室内氛围的营造起到了很大的作用");
			}
		}else{
			// Same image and text as the "1" branch, so the two must be edited together.
			imageview_title.setImageResource(R.drawable.majia1);
			textview_info.setText("    吊灯适合家庭中客厅或公共场所的大厅内使用，吊灯的花样最多、款式和风格也多种多样，常用的有欧式烛台吊灯、中式吊灯、水晶吊灯、羊皮纸吊灯、时尚吊灯、锥形罩花灯、尖扁罩花灯、束腰罩花灯、五叉圆球吊灯、玉兰罩花灯、橄榄吊灯等。用于居室的分单头吊灯和多头吊灯两种，前者多用于卧室、餐厅；后者宜装在客厅里。吊灯的安装高度，其最低点应离地面不小于2.2米");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imageview_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected synchronized void onDestroy() {
		super.onDestroy();
	}

}
