/*
 * Shows one port filter rule and saves edits to its ports and protocol. initView reuses the
 * add-rule layout with the name row hidden, reads the rule's fields from intent extras, and
 * refreshViews fills the inputs. onSaveClick validates the four port fields and joins each pair as
 * "low:high", or "NA" when both are empty. It then sends the rule under its existing name through
 * addPortFilterRule. The reply with model action 2009 drops a cached entry and closes the screen,
 * and session failures clear MCCache and retry login or open the login screen.
 */
package com.renvavo.mifi.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PortFilterListItemBean;
import com.renvavo.mifi.newmodel.PortFilterXmlBean;
import com.renvavo.mifi.views.CustomTitle;

import speedup.id.R;

public class ShowSpecificPortFilterRuleActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback{
    private static final String TAG = ShowSpecificPortFilterRuleActivity.class.getSimpleName();
    private EditText mSourcePortOneEditText = null;
    private EditText mSourcePortTwoEditText = null;
    
    private EditText mDestinationPortOneEditText = null;
    private EditText mDestinationPortTwoEditText = null;
    
    private Spinner mProtoSpinner = null;
    private CustomTitle mCustomTitle = null;
    private String mRuleName = null;
    /**
     * Holds a "low:high" string or "NA", the same form onSaveClick builds.
     */
    private String mSourcePort = null;
    private String mDstPort = null;
    private String mProto = null;
    @Override
    protected void initComplete() {
        
    }
    
    @Override
    protected void initView() {
        setContentView(R.layout.add_port_filter_rule_layout);
        // The rule name comes from the intent and is shown as the title instead, so the name input
        // is hidden.
        findViewById(R.id.specific_rule_name_layout).setVisibility(View.GONE);
        findViewById(R.id.specific_rule_name_line).setVisibility(View.GONE);
        mSourcePortOneEditText = (EditText) findViewById(R.id.rule_source_port_one_edittext);
        mSourcePortTwoEditText = (EditText) findViewById(R.id.rule_source_port_two_edittext);
        mDestinationPortOneEditText = (EditText) findViewById(R.id.rule_destination_port_one_edittext);
        mDestinationPortTwoEditText = (EditText) findViewById(R.id.rule_destination_port_two_edittext);
        mCustomTitle = (CustomTitle) findViewById(R.id.specific_firewall_rule_title);
        mProtoSpinner = (Spinner) findViewById(R.id.firewall_rule_proto);
        // These keys match the extras put by the port filter list screen.
        mRuleName = getIntent().getStringExtra("ruleName");
        mSourcePort = getIntent().getStringExtra("sourcePort");
        mDstPort = getIntent().getStringExtra("dstPort");
        mProto = getIntent().getStringExtra("proto");
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }
    private void refreshViews() {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        mCustomTitle.setTitleLabel(mRuleName);
        String sourcePortRange = mSourcePort;
        String[] temp = splitPortString(sourcePortRange);
        // Fields are filled only when the split gives exactly two parts. "1000:2000" fills "1000"
        // and "2000". "NA", null or a single value like "80" leaves both fields empty.
        if(temp != null && temp.length == 2) {
            mSourcePortOneEditText.setText(temp[0]);
            mSourcePortTwoEditText.setText(temp[1]);
        }
        String dstPortRange = mDstPort;
        temp = splitPortString(dstPortRange);
        if(temp != null && temp.length == 2) {
            mDestinationPortOneEditText.setText(temp[0]);
            mDestinationPortTwoEditText.setText(temp[1]);
        }
        String proto = mProto;
        // The protocol maps to spinner positions: "TCP" to 0, "UDP" to 1, and any other string,
        // lowercase included, to 2.
        if(proto.equals("TCP")) {
            mProtoSpinner.setSelection(0);
        } else if(proto.equals("UDP")) {
            mProtoSpinner.setSelection(1);
        } else {
            mProtoSpinner.setSelection(2);
        }
    }
    
    public void onSaveClick(View view) {
        String sourcePort1 = mSourcePortOneEditText.getText().toString();
        String sourcePort2 = mSourcePortTwoEditText.getText().toString();
        String DstPort1 = mDestinationPortOneEditText.getText().toString();
        String DstPort2 = mDestinationPortTwoEditText.getText().toString();
        // Only codes 0, 3, 4 and 5 come back from isValidPortFilterRule, and each non-zero code
        // picks its own toast below.
        int flag = isValidPortFilterRule(sourcePort1,sourcePort2,DstPort1,DstPort2);
        if(flag == 0) {
            // The selected spinner entry is cast to String and sent as the protocol text.
            String Proto = (String)mProtoSpinner.getSelectedItem();
            String sPort = sourcePort1+":"+sourcePort2;
            // Passes only when both fields are blank. For example, "" and "" join to ":", which
            // becomes "NA". "80" and "90" give "80:90".
            if(sPort.trim().equals(":")) {
                sPort = "NA";
            }
            String dPort = DstPort1+":"+DstPort2;
            if(dPort.trim().equals(":")) {
                dPort = "NA";
            }
            //save
            updateSpecificPortFilterRule(mRuleName,Proto,sPort,dPort);
        } else if(flag == 1) {
            Toast.makeText(this, R.string.IDS_settings_fireware_rule_incorrect_src_ip, Toast.LENGTH_SHORT).show();
        } else if(flag == 2) {
            Toast.makeText(this, R.string.IDS_settings_fireware_rule_incorrect_dst_ip, Toast.LENGTH_SHORT).show();
        } else if(flag == 3) {
            Toast.makeText(this, R.string.IDS_settings_fireware_rule_port_num_invalide, Toast.LENGTH_SHORT).show();
        } else if(flag == 4) {
            Toast.makeText(this, R.string.IDS_settings_fireware_rule_start_port_larger, Toast.LENGTH_SHORT).show();
        } else if(flag == 5) {
            Toast.makeText(this, R.string.IDS_settings_fireware_rule_atleast_one, Toast.LENGTH_SHORT).show();
        }
    }
    
    private void updateSpecificPortFilterRule(String mRuleName,String proto,
            String sPort,String dPort) {
        PortFilterListItemBean tempBean = new PortFilterListItemBean();
        tempBean.setRuleName(mRuleName);
        tempBean.setIndex("0");
        tempBean.setProtocol(proto);
        tempBean.setTrigger_port(sPort);
        tempBean.setResponse_port(dPort);
        // The reply is handled as model action 2009 in onResponse. The waiting dialog is shown
        // after the request is sent.
        mApiEntity.addPortFilterRule(tempBean, this);
        if(mWaitingDialog != null && !mWaitingDialog.isShowing()) {
            mWaitingText.setText(R.string.IDS_common_saving);
            mWaitingDialog.show();
        }
    }
    
    // Returns 0 when valid, otherwise the error code handled in onSaveClick.
    private int isValidPortFilterRule(String ports1L,String ports1H,String ports2L,String ports2H) {
        // Codes returned: 5 when both ranges are empty; 3 when a range has one field empty, for
        // non-numeric input or values outside 1..65535; 4 when low > high. Either range may be
        // empty if the other is set. For example, source "80" and "20" gives 4.
        int flag = 0;
        // When the source range is empty, the destination range must be set. For example, source
        // "" "" with destination "1" "2" returns 0.
        if(ports1L.length() == 0 && ports1H.length() == 0) {
            if(ports2L.length() == 0 && ports2H.length() == 0) {
                flag = 5;
                return flag;
            }
        } else {
            if(ports1L.length() == 0 || ports1H.length() == 0) {
                // error port range
                flag = 3;
                return flag;
            } else{
                int p1l,p1h;
                // Non-numeric text such as "8a", or a number beyond int range, throws here and
                // maps to code 3.
                try {
                    p1l = Integer.parseInt(ports1L);
                    p1h = Integer.parseInt(ports1H);
                } catch (Exception e) {
                    flag = 3;
                    return flag;
                }       
                if(p1l > 65535 || p1l < 1) {
                    flag = 3;
                    return flag;
                }
                if(p1h > 65535 || p1h < 1) {
                    flag = 3;
                    return flag;
                }
                if(p1l > p1h) {
                    flag = 4;
                    return flag;
                }
            } 
        }
        if(ports2L.length() == 0 && ports2H.length() == 0) {
            // The flag is still 0 at this point, since every error path above has already
            // returned.
            return flag;
        } else {
            if(ports2L.length() == 0 || ports2H.length() == 0) {
                flag = 3;
                return flag;
            }
            else{
                int p2l,p2h;
                try {
                    p2l = Integer.parseInt(ports2L);
                    p2h = Integer.parseInt(ports2H);
                } catch (Exception e) {
                    flag = 3;
                    return flag;
                }
                if(p2l > 65535 || p2l < 1) {
                    flag = 3;
                    return flag;
                }
                if(p2h > 65535 || p2h < 1) {
                    flag = 3;
                    return flag;
                }
                if(p2l > p2h) {
                    flag = 4;
                    return flag;
                }
            }
        }
        return flag;
    }
    
    private String[] splitPortString(String PortRange) {
        // Returns null for null or "NA". Otherwise it splits on ":", so "80:90" gives ["80",
        // "90"].
        return (PortRange == null || PortRange.equals("NA")) ? null : PortRange.split(":");
    }

    @Override
    public void onResponse(BaseEntityModel baseEntityModel) {
        mWaitingDialog.dismiss();
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            // relogin or request failure
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            // Cached model data is dropped once the session fails.
            MCCache.clearData();
            int resultCode = baseEntityModel.getResultCode();
            // Codes 7 and 5 re-run auto-login with an empty callback, so the screen stays open and
            // the user must tap Save again. Code 6 opens the login screen and closes this one.
            if (resultCode == 7 || resultCode == 5) {
                executeAutoLogin(true, new AutoLoginCallBack() {
                    @Override
                    public void onLoginSuccessCallBack() {
                    }
                });
            } else if (resultCode == 6) {
                Intent intent = new Intent(
                        "com.renvavo.mifi.activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        } else {
            if (baseEntityModel.getModelAction() == 2009) {
                if (baseEntityModel instanceof PortFilterXmlBean) {
                    // Drops the cached entry under this key after a successful save.
                    MCCache.removeModelMapData("custom_firewall_rule_settings");
                    Toast.makeText(this, getString(R.string.IDS_common_save_successfull), Toast.LENGTH_SHORT)
                    .show();
                    finish();
                } else {
                    // A 2009 reply that is not a PortFilterXmlBean leaves the screen open with its
                    // inputs intact.
                    Toast.makeText(this, getString(R.string.IDS_common_save_failure), Toast.LENGTH_SHORT)
                    .show();
                }
            }
        }
    }
}
