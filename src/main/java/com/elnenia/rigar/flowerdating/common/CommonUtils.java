/*
 * Static Android helpers used across screens: hex parsing, dialing, server config loading, a
 * fatal-error dialog and spinner setup. loadServerConfig overwrites the host, port and root URL in
 * AppConstants from the default SharedPreferences. Code that reads serverRootUrl before that call
 * sees the built-in host and port. showErrorDialog attaches ErrorReportListener and
 * ErrorExitListener to its two buttons, and both of them end by exiting the app. setupSpinner
 * fills a Spinner with SelectionItem objects, and selectSpinnerItem can later move the selection
 * by matching an item name.
 */
package com.elnenia.rigar.flowerdating.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.entity.SelectionItem;

import java.io.File;
import java.util.List;

public class CommonUtils {

	/**
	 * 将 16 进制转换为 10 判断是否正确
	 * 
	 * @param hex 16 进制字符串
	 * @return 返回转换后的数值
	 */
	public static int parseHex(String hex) {
		// Empty input and any character that is not a hex digit both return -1.
		if (StringUtils.isEmpty(hex)) {
			return -1;
		}
		int num = 0;
		// The loop starts at index 1, so the first character is skipped whatever it is. Each later
		// digit is shifted left 4 bits for every position after it; for example "#1A" gives (1 <<
		// 4) + 10 = 26.
		for (int nI = 1; nI < hex.length(); nI++) {
			char ch = hex.charAt(nI);
			switch (ch) {
			case '0':
				num += 0x0 << ((hex.length() - nI - 1) * 4);
				break;
			case '1':
				num += 0x1 << ((hex.length() - nI - 1) * 4);
				break;
			case '2':
				num += 0x2 << ((hex.length() - nI - 1) * 4);
				break;
			case '3':
				num += 0x3 << ((hex.length() - nI - 1) * 4);
				break;
			case '4':
				num += 0x4 << ((hex.length() - nI - 1) * 4);
				break;
			case '5':
				num += 0x5 << ((hex.length() - nI - 1) * 4);
				break;
			case '6':
				num += 0x6 << ((hex.length() - nI - 1) * 4);
				break;
			case '7':
				num += 0x7 << ((hex.length() - nI - 1) * 4);
				break;
			case '8':
				num += 0x8 << ((hex.length() - nI - 1) * 4);
				break;
			case '9':
				num += 0x9 << ((hex.length() - nI - 1) * 4);
				break;
			case 'a':
				num += 0xA << ((hex.length() - nI - 1) * 4);
				break;
			case 'b':
				num += 0xB << ((hex.length() - nI - 1) * 4);
				break;
			case 'c':
				num += 0xC << ((hex.length() - nI - 1) * 4);
				break;
			case 'd':
				num += 0xD << ((hex.length() - nI - 1) * 4);
				break;
			case 'e':
				num += 0xE << ((hex.length() - nI - 1) * 4);
				break;
			case 'f':
				num += 0xF << ((hex.length() - nI - 1) * 4);
				break;
			case 'A':
				num += 0xA << ((hex.length() - nI - 1) * 4);
				break;
			case 'B':
				num += 0xB << ((hex.length() - nI - 1) * 4);
				break;
			case 'C':
				num += 0xC << ((hex.length() - nI - 1) * 4);
				break;
			case 'D':
				num += 0xD << ((hex.length() - nI - 1) * 4);
				break;
			case 'E':
				num += 0xE << ((hex.length() - nI - 1) * 4);
				break;
			case 'F':
				num += 0xF << ((hex.length() - nI - 1) * 4);
				break;
			default:
				return -1;
			}
		}
		return num;
	}

	/**
	 * 调用拨打电话
	 * 
	 * @param phoneNumber 电话号码
	 */
	public static void dialPhone(Activity context, String phoneNumber) {
		Uri uri = Uri.parse("tel:" + phoneNumber);
		context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
	}

	/**
	 * 加载本地配置信息
	 */
	public static void loadServerConfig(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A saved value replaces the current one; when nothing is saved, the current AppConstants
		// value is kept.
		String hostName = preferences.getString("PRE_URL_HOST", AppConstants.host);
		String portNumber = preferences.getString("PRE_URL_PORT", AppConstants.port);
		AppConstants.host = hostName;
		AppConstants.port = portNumber;
		// The root URL has to be rebuilt here because the initializer in AppConstants ran only
		// once, with the earlier host and port.
		AppConstants.serverRootUrl = AppConstants.host + ":" + AppConstants.port + File.separator + "huayue"
				+ File.separator;
	}

	/**
	 * 弹出错误提示对话框
	 * 
	 * @param context 上下文信息
	 * @param message 错误提示
	 */
	public static void showErrorDialog(Context context, String message) {
		// The message argument is never shown in the dialog, which uses fixed string resources; it
		// only goes into the report email.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.app_error);
		builder.setMessage(R.string.app_error_message);
		// Both buttons exit the app in the end, so the user cannot continue from this dialog.
		builder.setPositiveButton(R.string.submit_report, new ErrorReportListener(message, context));
		builder.setNegativeButton(R.string.sure, new ErrorExitListener(context));
		builder.show();
	}

	/**
	 * 初始化下拉列表数据并选中指定位置
	 */
	public static void setupSpinner(Spinner spinner, List<SelectionItem> objects, Context context, int position) {
		ArrayAdapter<SelectionItem> dataAdapter = new ArrayAdapter<SelectionItem>(context, R.layout.com_spinner_item, objects);
		dataAdapter.setDropDownViewResource(R.layout.com_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		// The selection is set after the adapter because a Spinner has no items to select until an
		// adapter is attached.
		spinner.setSelection(position);
	}
	
	/**
	 * 按名称选中下拉列表项
	 */
	public static void selectSpinnerItem(Spinner spinner, List<SelectionItem> objects, String name) {
		// An empty name leaves the current selection unchanged.
		if(!StringUtils.isEmpty(name)) {
			int i=0,size=objects.size();
			for(;i<size;i++) {
				// The comparison is exact and case-sensitive, and the first match wins; an item
				// whose getName returns null would throw here.
				if(objects.get(i).getName().equals(name)) {
					break;
				}
			}
			// i equals size only when no item matched, and then the selection stays as it is.
			if (i < size) {
				spinner.setSelection(i);
			}
		}
	}

}
